/*
 * Formats work specs as a tab-separated diagnostics table: one header line, then one line per spec
 * with its id, worker class, system id and state, plus its unique names and tags comma-joined from
 * the DAOs.
 */
package app.ui

object DiagnosticsDumper {
    private val TAG = Reporting.tagFor("DiagnosticsWrkr")

    @JvmStatic
    val tag: String get() = TAG

    @JvmStatic
    fun dump(
        workNameDao: WorkNameDao,
        workTagDao: WorkTagDao,
        systemIdInfoDao: SystemIdInfoDao,
        workSpecs: List<WorkSpec>
    ): String = buildString {
        append("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t")
        for (workSpec in workSpecs) {
            // A spec with no system id record yields null, which appears as the text null.
            val systemIdInfoId = systemIdInfoDao.getSystemIdInfo(GenerationalId(workSpec.id, workSpec.generation))?.systemId
            val names = workNameDao.getNamesForWorkSpecId(workSpec.id).joinToString(separator = ",")
            val tags = workTagDao.getTagsForWorkSpecId(workSpec.id).joinToString(separator = ",")
            append("\n${workSpec.id}\t ${workSpec.workerClassName}\t ${systemIdInfoId}\t ${workSpec.state.name}\t $names\t $tags\t")
        }
    }
}
