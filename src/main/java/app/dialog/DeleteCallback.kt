package app.dialog

/** Told by [DeleteDialogCoroutine] once a pack and its pictures are deleted. */
interface DeleteCallback {
    fun onDelete()
}
