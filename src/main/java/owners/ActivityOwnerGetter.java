package owners;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Hands a view model lazy what it needs from the activity: kind 10 its view model store, kind 9
 * its default factory, kind 11 its default creation extras.
 */
public final class ActivityOwnerGetter implements Function0<Object> {
    public final ComponentActivity activity;
    public final int kind;

    public ActivityOwnerGetter(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Every kind other than 9 and 10 returns the creation extras, not only 11.
        switch (kind) {
            case 9:
                return activity.getDefaultViewModelProviderFactory();
            case 10:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
