package tasks

/** Work that runs once per install, remembered under key (see runIfFirstTime). */
interface OneTimeTask {
    val key: String

    fun execute()
}
