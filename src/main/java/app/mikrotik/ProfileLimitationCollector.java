package app.mikrotik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Row collector for the profile-limitation replies: a row with a profile and a limitation adds the
 * normalised limitation to the set kept under the normalised profile. Rows missing either add
 * nothing.
 */
public final class ProfileLimitationCollector extends Lambda<Object> implements Function1<Object, Object> {
    public final Map profileToLimitations;
    public final int kind;

    public ProfileLimitationCollector(Map profileToLimitations, int kind) {
        super(1);
        this.profileToLimitations = profileToLimitations;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object row) {
        Map map = (Map) row;
        d5.g_2.e(map, "r");
        // Values must be Strings or absent; any other type fails the cast.
        String profile = (String) map.get("profile");
        String limitation = (String) map.get("limitation");
        // Either key missing leaves the map untouched, with no empty set created.
        if (profile != null && limitation != null) {
            // Profiles that normalize alike share one set, and the LinkedHashSet drops repeated
            // limitations while keeping first-seen order.
            Set limitations = (Set) this.profileToLimitations.computeIfAbsent(UserLimitLoader.normalize(profile), key -> new LinkedHashSet());
            limitations.add(UserLimitLoader.normalize(limitation));
        }
        return Unit.INSTANCE;
    }
}
