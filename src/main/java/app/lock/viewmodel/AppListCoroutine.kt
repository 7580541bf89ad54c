/*
 * Builds a list of the installed apps, skipping system apps and this app itself, and hands it to a
 * callback on the main thread. Each entry records whether that package appears in the saved lock
 * list. AppListCoroutine is a suspend function object that only forwards its callback and view
 * model to loadAllApps.
 */
package app.lock.viewmodel

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.adloader.Prefs
import app.model.AppListBean
import com.taldera.secure.applock.unlimited.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The coroutine AppListActivity launches: loads the app list through [loadAllApps]. */
class AppListCoroutine(
    private val block: (MutableList<AppListBean>) -> Unit,
    private val viewModel: LoadingViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadAllApps(block)
}

suspend fun LoadingViewModel.loadAllApps(block: (MutableList<AppListBean>) -> Unit) {
    val list = ArrayList<AppListBean>()
    val pm = App.instance.packageManager
    pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)
        .forEach { packageInfo ->
            val applicationInfo = packageInfo.applicationInfo
            val packName = packageInfo.packageName

            //过滤系统应用和本应用
            if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM > 0 || App.instance.packageName == packName) {
                return@forEach
            }

            val name = applicationInfo.loadLabel(pm).toString()
            val drawable = applicationInfo.loadIcon(pm)

            // Matching requires the package name followed by a comma, ignoring case, so a stored
            // "com.ab," does not count as a match for "com.a".
            val open = Prefs.getOpenLock().contains("$packName,", true)
            list.add(AppListBean(name, drawable, packName, open))
        }

    // The callback runs on the main thread, and the loading flag is cleared there only after the
    // whole list is built.
    withContext(Dispatchers.Main) {
        block.invoke(list)
        loading.set(false)
    }
}
