package viewmodel.base;

/**
 * The screen a view model reports API failures to.
 */
public interface ApiErrorReceiver {
    void handleError(Throwable ex);

    /**
     * Called when a load ends; receivers that show no loading state keep this empty default.
     */
    default void finishLoading() {
    }
}
