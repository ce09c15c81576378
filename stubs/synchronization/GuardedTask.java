// Stand-in for datatransport's SynchronizationGuard.CriticalSection.
package synchronization;

public interface GuardedTask {
    Object call();
}
