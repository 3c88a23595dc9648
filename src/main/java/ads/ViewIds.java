/*
 * Copies the app's R.id values for the views that the screens and the tests look up into constants
 * of one class in package ads. It has a private constructor and holds only static fields, so code
 * reads the ids without creating an instance.
 */
package ads;

import com.teltavel.housemod.R;

/**
 * The ids of the views that the screens look up in their layouts.
 */
public final class ViewIds {
    public static final int adViewContainer = R.id.adViewContainer;
    public static final int cp = R.id.cp;
    public static final int loadingOverlay = R.id.loadingOverlay;
    public static final int contentLayout = R.id.contentLayout;
    public static final int backButton = R.id.backButton;
    public static final int aboutButton = R.id.aboutButton;
    public static final int nextButton = R.id.nextButton;
    public static final int rateButton = R.id.rateButton;
    public static final int downloadButton = R.id.downloadButton;
    public static final int scrollView = R.id.scrollView;

    private ViewIds() {
    }
}
