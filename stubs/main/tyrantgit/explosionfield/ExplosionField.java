package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

/**
 * Small replacement for the ExplosionField library, which no registry here serves: explode()
 * shrinks and fades the view out with an animation and leaves it unseen.
 */
public class ExplosionField {

    public static ExplosionField attach2Window(Activity activity) {
        return new ExplosionField();
    }

    public void explode(final View view) {
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }
}
