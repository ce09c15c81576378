// Stand-in for datatransport's TransportContext, without extras.
package transport;

import java.util.Objects;

public final class EventContext {
    public final String backendName;
    public final int priority;

    public EventContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EventContext && ((EventContext) o).backendName.equals(backendName) && ((EventContext) o).priority == priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, priority);
    }
}
