package app.di;

import androidx.lifecycle.Lifecycle;

/** Maps lifecycle events to the case numbers used when switching on them. */
public abstract class LifecycleEventMapping {
  /**
   * Indexed by Lifecycle.Event ordinal: ON_START gives 1, ON_STOP 2, ON_DESTROY 3, and every other
   * event 0.
   */
  public static final int[] LIFECYCLE_EVENT_MAP;

  static {
    int[] map = new int[Lifecycle.Event.values().length];
    // An enum constant missing at runtime is skipped, leaving its slot 0 instead of failing class
    // loading.
    try {
      map[Lifecycle.Event.ON_START.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      map[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    LIFECYCLE_EVENT_MAP = map;
  }
}
