/*
 * Implemented by objects that expose a lifecycle holder as their presenter.
 */
package unnamed;

public interface PresenterOwner {
    LifecycleHolder getPresenter();
}
