/*
 * Predicate over a Map row that returns a Boolean. A negative status accepts every row; otherwise
 * the row's status entry must be an Integer equal to it. For example, status 2 rejects a row whose
 * status is missing, the Long 2 or the string "2", since each counts as -1.
 */
package app.mikrotik;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import d5.g_2;

public final class StatusFilter extends Lambda<Object> implements Function1<Object, Object> {
    public final int status;

    public StatusFilter(int status) {
        super(1);
        this.status = status;
    }

    @Override
    public final Object invoke(Object item) {
        Map m = (Map) item;
        g_2.e(m, "m");
        boolean matches = true;
        int status = this.status;
        if (status >= 0) {
            Object value = m.get("status");
            Integer num;
            if (value instanceof Integer) {
                num = (Integer) value;
            } else {
                num = null;
            }
            if ((num != null ? num.intValue() : -1) != status) {
                matches = false;
            }
        }
        return matches;
    }
}
