package it.jalvatia.android.ui.stories.story

/**
 * A story that plays a video: the page pauses it when it leaves the screen, resumes it when it
 * comes back and rewinds it to replay from the start.
 */
interface StoryVideo {
    fun onPause()
    fun onResume()
    fun reset()
}
