// A plain stand-in for the R class of es.dmoral:toasty, which is not served here. Only what the
// app's code names (ActivitySplashBinding reads R.id.image); like every library R made when the
// app is built, it shares the app's ids.
package es.dmoral.toasty;

public final class R {
    private R() {
    }

    public static final class id extends com.privadex.speedipicker.R.id {
    }
}
