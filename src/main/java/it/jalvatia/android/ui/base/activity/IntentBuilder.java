package it.jalvatia.android.ui.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.AnimRes;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

import com.melretec.core.sftracker.ImpressionIdentifier;
import com.melretec.sftracker.base.session.UnknownIdf;

import it.jalvatia.android.R;
import it.jalvatia.android.utils.intent.ExplicitIntent;

/**
 * Intent builder
 */
public abstract class IntentBuilder<T extends IntentBuilder> {

    /**
     * Subclasses read these fields. intent stays null until build() runs, which is what intent(),
     * start() and registerAndStartForResult() check.
     */
    protected Class<? extends Activity> activityClass;
    protected Context context;
    protected Intent intent;

    /**
     * The impression identifier of the source that starts the target activity
     */
    protected ImpressionIdentifier source;

    /**
     * The animationIn custom animation
     */
    @AnimRes
    private int animationInRes = R.anim.anim_slide_in_left;
    /**
     * The animationOut custom animation
     */
    @AnimRes
    private int animationOutRes = R.anim.anim_slide_out_left;
    /**
     * The clear top flag
     */
    private boolean clearTopFlag;
    /**
     * The new task flag
     */
    private boolean newTaskFlag;
    /**
     * The disable options flag
     */
    private boolean noOptionsFlag;
    /**
     * The activity options (built with custom animation by default or receiving them trough options(ActivityOptionsCompat)
     */
    private ActivityOptionsCompat activityOptions;

    {
        clearTopFlag = false;
        newTaskFlag = false;
        // Without from(), the source falls back to UnknownIdf rather than null.
        source = UnknownIdf.INSTANCE;
    }

    /**
     * Utility method that create (if needed) and return the starting activity ActivityOptionsCompat
     */
    private ActivityOptionsCompat makeOptions() {
        // noOptions() overrides both the custom animations and options(): the launch receives null
        // options.
        if(noOptionsFlag)
            return null;

        // Options are created once and cached. Changing animationIn/animationOut after the first
        // launch has no effect, and options() or basicOptions() set earlier skip the slide
        // animations entirely.
        if (activityOptions == null) {
            // Create ActivityOptionsCompat (using custom Slide-In and Slide-Out animations ) to enter in target activity
            activityOptions = ActivityOptionsCompat.makeCustomAnimation(context, animationInRes, animationOutRes);
        }

        return activityOptions;
    }

    /**
     * Override makeIntent() to create a custom sub-typed intent
     */
    @CallSuper
    public T build() {
        // Create intent
        intent = makeIntent();

        // Set new task and clear top flags
        if (newTaskFlag) {
            // Flags are added, not replaced, so any flags a subclass set in makeIntent() are kept.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (clearTopFlag)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Unchecked cast; it holds only when T is the concrete builder itself, e.g. FooBuilder
        // extends IntentBuilder<FooBuilder>.
        return (T) this;
    }

    /**
     * Retrieve the created Intent
     *
     * @return The created Intent
     */
    public Intent intent() {
        if (intent == null) {
            throw new IllegalStateException("intent() must be called after build()");
        }
        return intent;
    }

    /**
     * Create a simple Intent for target activity and return it
     *
     * @return The created Intent
     */
    protected Intent makeIntent() {
        // toActivity() must run before build() unless a subclass overrides makeIntent().
        if (activityClass == null) throw new IllegalArgumentException("activityClass param is null");

        // Create intent of target activity and return it
        return new Intent(context, activityClass);
    }

    /**
     * Start target activity for result through the given launcher
     *
     * @param activityResultLauncher The ActivityResultLauncher to be called when we receive the result
     */
    public void registerAndStartForResult(ActivityResultLauncher<Intent> activityResultLauncher) {
        if (intent == null) {
            throw new IllegalStateException("registerAndStartForResult() must be called after build()");
        }

        // Options are resolved at launch, not in build(). Option setters such as noOptions()
        // called after build() therefore still apply.
        ExplicitIntent.registerAndStartForResult(intent, activityResultLauncher, makeOptions());
    }

    /**
     * Start target activity using context
     */
    public void start() {
        if (intent == null) {
            throw new IllegalStateException("start() must be called after build()");
        }

        // Needs the context from with(); makeOptions() uses the same context to build the default
        // animations.
        ExplicitIntent.start(context, intent, makeOptions());
    }

    /*
     * Setup methods
     */

    /**
     * Custom animation IN (enter)
     */
    public T animationIn(@AnimRes int animationRes) {
        // Only used if no options have been cached or supplied before the launch; see
        // makeOptions().
        animationInRes = animationRes;
        return (T) this;
    }

    /**
     * Custom animation OUT (exit)
     */
    public T animationOut(@AnimRes int animationRes) {
        animationOutRes = animationRes;
        return (T) this;
    }

    /**
     * If no animations are specified when starting target activity
     */
    public T basicOptions() {
        // Replaces any custom-animation options; noOptions() still takes precedence.
        activityOptions = ActivityOptionsCompat.makeBasic();
        return (T) this;
    }

    /**
     * If CLEAR_TOP flag needs to be added to the intent flags
     */
    public T clearTop() {
        // Flags are read only in build(), so calling clearTop() or newTask() after build() leaves
        // the existing intent unchanged.
        clearTopFlag = true;
        return (T) this;
    }

    /**
     * Set the {@link ImpressionIdentifier} referring to the source of the activity
     */
    public T from(@NonNull ImpressionIdentifier source) {
        this.source = source;
        return (T) this;
    }

    /**
     * The context of the calling activity
     */
    public T with(@NonNull Context context) {
        this.context = context;
        return (T) this;
    }

    /**
     * If NEW_TASK flag needs to be added to the intent flags
     */
    public T newTask() {
        newTaskFlag = true;
        return (T) this;
    }

    /**
     * If NO OPTIONS flag needs to be setted when starting target activity
     */
    public T noOptions() {
        noOptionsFlag = true;
        return (T) this;
    }

    /**
     * The activityOptions options
     */
    public T options(@NonNull ActivityOptionsCompat activityOptions) {
        // Supplying options directly bypasses animationIn and animationOut.
        this.activityOptions = activityOptions;
        return (T) this;
    }

    /**
     * The activity class to start
     */
    public T toActivity(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        return (T) this;
    }
}
