/*
 * Exposes the repository's share-poster flag as LiveData so a screen can observe it.
 */
package app.incubator.ui.job.poster

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import app.incubator.domain.user.UserRepository

import javax.inject.Inject

class PosterViewModel @Inject constructor(userRepository: UserRepository) : ViewModel() {

    val showUserShareActivePoster: LiveData<Boolean> = userRepository.showUserShareActivePoster
}
