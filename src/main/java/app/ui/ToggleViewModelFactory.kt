package app.ui

class ToggleViewModelFactory(
    private val processor: ProcessorScope
) : ViewModelProvider2.FactoryResult {
    override fun <T : LifecycleHost> create(modelClass: Class<T>): T {
        // Accepts ToggleViewModel or any supertype of it; other classes throw
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(ToggleViewModel::class.java)) {
            return ToggleViewModel(processor) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
