/*
 * Copies navigation action ids from the app's R.id into public static final fields, so code can
 * hand them to a navigation controller by these names. Each field takes its value from R when the
 * class is initialised, and the class has no instances or behaviour of its own.
 */
package app.navigation;

import com.gallavex.subway.R;

/**
 * Navigation action ids of the app's graphs (res/xml/*_nav_graph.xml), from the app's R.
 */
public final class ActionIds {

    /**
     * The three cart entries are actions from the cart fragment, to the auth activity, the payment
     * fragment and the web view activity.
     */
    public static final int actionCartFragmentToAuthActivity = R.id.actionCartFragmentToAuthActivity;
    public static final int actionCartFragmentToPaymentFragment = R.id.actionCartFragmentToPaymentFragment;
    public static final int actionCartFragmentToWebViewActivity = R.id.actionCartFragmentToWebViewActivity;
    /**
     * Fields named actionGlobal… hold global actions; the rest name one source and one target
     * screen.
     */
    public static final int actionGlobalHomeActivity = R.id.actionGlobalHomeActivity;
    public static final int actionGlobalToCartFragment = R.id.actionGlobalToCartFragment;
    public static final int actionGlobalToCustomisableProductFragment = R.id.actionGlobalToCustomisableProductFragment;
    public static final int actionGlobalToManageCardsFragment = R.id.actionGlobalToManageCardsFragment;
    public static final int actionGlobalToNonCustomisableProductFragment = R.id.actionGlobalToNonCustomisableProductFragment;
    public static final int actionGlobalToOrderActivity = R.id.actionGlobalToOrderActivity;
    public static final int actionGlobalToStoreLocatorFragment = R.id.actionGlobalToStoreLocatorFragment;
    public static final int actionGlobalToSubCategoryProductsFragment = R.id.actionGlobalToSubCategoryProductsFragment;
    public static final int actionGlobalToWebViewActivity = R.id.actionGlobalToWebViewActivity;
    public static final int actionPaymentFragmentToConfirmOrderFragment = R.id.actionPaymentFragmentToConfirmOrderFragment;
    public static final int actionOrdersSummaryToOrderDetailsFragment = R.id.actionOrdersSummaryToOrderDetailsFragment;
    /**
     * This id has no action prefix, but it is still read from R.id like the others.
     */
    public static final int customisableProductToMealDeal = R.id.customisableProductToMealDeal;
    /**
     * root is the only entry not named as a move between screens.
     */
    public static final int root = R.id.root;

    /**
     * The constructor is private, so the class holds only constants.
     */
    private ActionIds() {
    }
}
