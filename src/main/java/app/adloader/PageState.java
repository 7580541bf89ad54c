/*
 * Page slots, each with its own mutable list of load entries; ServerManager.loadPageLists replaces
 * each slot's list from a separate JSON array key.
 */
package app.adloader;

import java.util.ArrayList;
import java.util.List;

import app.model.LoadBean;

public enum PageState {
    OPEN(false, new ArrayList<>()),
    HOME(false, new ArrayList<>()),
    TEST(false, new ArrayList<>()),
    BACK(false, new ArrayList<>()),
    CONNECT(false, new ArrayList<>()),
    CONNECT_HOME(false, new ArrayList<>()),
    CONNECT_RESULT(false, new ArrayList<>()),
    CONNECT_LIST(false, new ArrayList<>());

    /**
     * Starts false for every constant; both fields are public and non-final, so their values are
     * shared process-wide.
     */
    public boolean isSpecial;
    public List<LoadBean> loadList;

    PageState(boolean isSpecial, List<LoadBean> loadList) {
        this.isSpecial = isSpecial;
        this.loadList = loadList;
    }
}
