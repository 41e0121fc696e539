package app.ui

class ToggleViewModel(internal val processor: ProcessorScope) : LifecycleHost() {
    /**
     * Holds the toggle flag; ToggleCoroutine posts false after the stop task finishes.
     */
    val enabled: LiveDataHolder<Boolean> = LiveDataHolder()
}
