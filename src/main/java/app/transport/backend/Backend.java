package app.transport.backend;

import com.google.android.datatransport.runtime.backends.b_2;
import com.google.android.datatransport.runtime.backends.c_2;

import e5.l_2;

/**
 * prepare maps one event. execute takes a whole request and returns its result.
 */
public interface Backend {
    l_2 prepare(l_2 event);

    c_2 execute(b_2 request);
}
