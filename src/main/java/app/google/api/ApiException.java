/*
 * Checked exception wrapping a Status; its message is the status code, a colon, and the status
 * message or empty text.
 */
package app.google.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    @Deprecated
    public final Status status;

    public ApiException(Status status) {
        super(
                status.getStatusCode()
                        + ": "
                        + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.status = status;
    }
}
