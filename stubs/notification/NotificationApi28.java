// Stand-in for AndroidX's NotificationCompatBuilder.Api28Impl and Person.Api28Impl: platform calls added in API 28.
package notification;

import android.app.Notification;
import android.app.Person;

public final class NotificationApi28 {
    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    public static Person toPlatformPerson(NotificationPerson person) {
        // AndroidX also copies the icon, key, bot and important flags.
        return new Person.Builder().setName(person.name).setUri(person.uri).build();
    }

    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }
}
