package app.ui

class RepositoryViewModelFactory(
    private val processor: ProcessorScope
) : ViewModelProvider2.FactoryResult {
    override fun <T : LifecycleHost> create(modelClass: Class<T>): T {
        // Accepts SyncViewModel or any supertype of it; any other requested class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(SyncViewModel::class.java)) {
            return SyncViewModel(processor) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
