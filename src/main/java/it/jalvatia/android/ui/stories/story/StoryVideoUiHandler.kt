/*
 * Plays one video story through a supplied ExoPlayer and drives the story fragment's loader, empty
 * state and video view from that player's state. loadUI wires everything once: it registers a
 * listener, sets the story asset as the player's media item, prepares it, then attaches the player
 * to the video view. When the player reaches the ready state, the loader and empty state are
 * hidden and onResourceReady runs; a playback error hides the loader and shows the empty state
 * instead. onResume starts collecting the view model's action flow and sets the gain before
 * playing, and onPause pauses and cancels that collection.
 */
package it.jalvatia.android.ui.stories.story

import android.media.AudioManager

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.melretec.core.sftracker.ImpressionIdentifier

import it.jalvatia.android.addon.contract.model.storyGroup.Story
import it.jalvatia.android.databinding.FragmentStoryBinding
import it.jalvatia.android.ui.stories.all.AllStoriesViewModel
import it.jalvatia.android.ui.stories.all.AllStoriesViewModel.ActionView
import it.jalvatia.android.utils.ext.visible

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * The caller supplies the coroutine launcher and gets back the Job it returns, which is how
 * collection is later cancelled. audioManager may be null, in which case the ringer is treated as
 * not silent.
 */
class StoryVideoUiHandler(
    private val story: Story,
    binding: FragmentStoryBinding,
    private val allStoriesViewModel: AllStoriesViewModel,
    internal val exoPlayer: ExoPlayer,
    private val audioManager: AudioManager?,
    private val audioIsOn: () -> Boolean,
    private val onResourceReady: () -> Unit,
    private val launchCoroutines: (suspend CoroutineScope.() -> Unit) -> Job,
    source: ImpressionIdentifier,
    trackCtaClick: () -> Unit
) : StoryUiHandler(binding, source, trackCtaClick), StoryVideo {
    private val storyBinding = binding

    /**
     * Holds the action-flow collection started by the latest onResume. It is null until the first
     * resume and is cancelled in onPause.
     */
    private var actionJob: Job? = null

    /**
     * Full player gain. The device music stream volume is applied by the system on top of it, so
     * later changes to that volume are still heard.
     */
    private val defaultVolume by lazy {
        1f
    }

    /**
     * Picks the player gain from the audio toggle first and the ringer second. For example, with
     * audio off and the ringer on vibrate the gain is 0f. With audio off and a normal ringer it is
     * 1f. With audio on it is 1f whatever the ringer mode is.
     */
    private fun applyVolume(player: ExoPlayer) {
        player.volume =
        if (audioIsOn.invoke()) {
            defaultVolume
        } else {
            when (isSilentMode) {
                true -> 0f
                false -> defaultVolume
            }
        }
    }

    /**
     * Counts both silent and vibrate as silent. With a null audioManager each comparison is null
     * against an Int, which is false, so the result is false and the gain stays at full.
     */
    private val isSilentMode: Boolean
        get() {
            return audioManager?.ringerMode == AudioManager.RINGER_MODE_SILENT || audioManager?.ringerMode == AudioManager.RINGER_MODE_VIBRATE
        }

    /**
     * Most overrides only forward to the interface defaults. Only the playback-state and error
     * callbacks change the UI. Each call adds one more listener to the player.
     */
    private fun attachPlayerListener(player: ExoPlayer) {
        player.addListener(object : Player.Listener {

            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
            }

            override fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {
                super.onTracksChanged(trackGroups, trackSelections)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // The player can report the ready state more than once, for example after
                // rebuffering or after the seek in reset. onResourceReady and the hide calls can
                // therefore run repeatedly, so they must tolerate that.
                if (playbackState == ExoPlayer.STATE_READY) {
                    onResourceReady.invoke()
                    hideLoader()
                    hideEmptyState()
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
            }

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
                super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
            }

            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
                super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
            }

            override fun onTracksInfoChanged(tracksInfo: TracksInfo) {
                super.onTracksInfoChanged(tracksInfo)
            }

            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
                super.onAudioAttributesChanged(audioAttributes)
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
            }

            override fun onSeekProcessed() {
                super.onSeekProcessed()
            }

            // A failed load or decode leaves the story on its empty state; nothing here retries
            // playback.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                hideLoader()
                showEmptyState()
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
            }

            override fun onVolumeChanged(volume: Float) {
                super.onVolumeChanged(volume)
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                super.onPlaybackParametersChanged(playbackParameters)
            }

            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
                super.onPlaylistMetadataChanged(mediaMetadata)
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                super.onRepeatModeChanged(repeatMode)
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                super.onShuffleModeEnabledChanged(shuffleModeEnabled)
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
                super.onPlayerErrorChanged(error)
            }

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
                super.onDeviceInfoChanged(deviceInfo)
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {
                super.onSurfaceSizeChanged(width, height)
            }

            override fun onCues(cues: MutableList<Cue>) {
                super.onCues(cues)
            }

            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
                super.onAvailableCommandsChanged(availableCommands)
            }

            override fun onPositionDiscontinuity(reason: Int) {
                super.onPositionDiscontinuity(reason)
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            }

            override fun onMetadata(metadata: Metadata) {
                super.onMetadata(metadata)
            }

            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                super.onDeviceVolumeChanged(volume, muted)
            }

            override fun onAudioSessionIdChanged(audioSessionId: Int) {
                super.onAudioSessionIdChanged(audioSessionId)
            }

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                super.onMediaMetadataChanged(mediaMetadata)
            }

            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
                super.onTrackSelectionParametersChanged(parameters)
            }

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
                super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
            }

            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
                super.onSeekBackIncrementChanged(seekBackIncrementMs)
            }

            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
                super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
            }
        })
        // The listener is registered before prepare so that the first ready or error transition is
        // not missed. prepare starts loading the asset; playback only begins once onResume calls
        // play.
        player.setMediaItem(MediaItem.fromUri(story.asset))
        player.prepare()
    }

    private fun setUpContent(story: Story) {
        setUpBackground(story)
        handleCta(story)
        handleOverlayLayout(story)
    }

    /**
     * Order matters: the player is prepared before it is bound to the view, and the view is made
     * visible only after the content has been set up. handleResource comes from the base class and
     * runs first.
     */
    override fun loadUI() {
        handleResource(story)
        attachPlayerListener(exoPlayer)
        setUpContent(story)
        storyBinding.videoView.apply {
            player = exoPlayer
            visible()
        }
    }


    /**
     * Pausing keeps the current position. Cancelling the job stops flow-driven volume changes from
     * reaching a player that is not on screen.
     */
    override fun onPause() {
        exoPlayer.pause()
        actionJob?.cancel()
    }

    /**
     * The gain is recomputed on every resume, so ringer changes made while paused take effect. It
     * is set before play so the first audible frame already uses it. A later ChangeVolume from the
     * flow then overrides it.
     */
    override fun onResume() {
        startActionViewCollection()
        applyVolume(exoPlayer)
        exoPlayer.play()
    }

    private fun startActionViewCollection() {
        // collect suspends for as long as the flow keeps emitting, so the returned Job stays
        // active until onPause cancels it or the flow completes.
        actionJob = launchCoroutines {
            allStoriesViewModel.actionViewFlow.collect(ActionViewSink())
        }
    }

    override fun reset() {
        // Only the position is rewound; the play or pause state is left as it was, and the ready
        // state may be reported again afterwards.
        exoPlayer.seekTo(0)
    }

    /**
     * Adapts the view model's ActionView flow to the player. It is an inner class so it can reach
     * exoPlayer directly.
     */
    private inner class ActionViewSink : FlowCollector<ActionView> {
        override suspend fun emit(value: ActionView) {
            handleActionView(value)
        }

        suspend fun handleActionView(view: ActionView) {
            // Only ChangeVolume affects this handler; every other ActionView is ignored.
            when (view) {
                is ActionView.ChangeVolume -> {
                    // The emitted value is written as is, replacing the ringer-based gain from
                    // applyVolume until the next onResume recomputes it.
                    exoPlayer.volume = view.volume
                }
                else -> Unit
            }
        }

    }
}
