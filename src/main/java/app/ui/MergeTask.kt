package app.ui

// LiveScriptFragment variant without members of its own
class MergeTask : LiveScriptFragment()
