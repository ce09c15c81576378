// Stand-in for AndroidX's Person: the name and uri NotificationBuilder passes on.
package notification;

public class NotificationPerson {
    public CharSequence name;
    public String uri;
}
