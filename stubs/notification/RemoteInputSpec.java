// Stand-in for AndroidX's RemoteInput, with the defaults of its Builder.
package notification;

import android.os.Bundle;

import java.util.Set;

public class RemoteInputSpec {
    public String resultKey;
    public CharSequence label;
    public CharSequence[] choices;
    public boolean allowFreeFormInput = true;
    public Bundle extras = new Bundle();
    public Set<String> allowedDataTypes;
}
