package it.jalvatia.android.ui.shoppinglist.utils.s2s

import it.jalvatia.android.ui.shoppinglist.usecases.s2s.AddS2SProductUseCase
import timber.log.Timber

/**
 * Removes the product when it is in the list and saves it otherwise; a list that can't be read
 * gives [StatusS2SToggle.ERROR].
 */
class ToggleS2SProductImpl(
    private val addS2SProductUseCase: AddS2SProductUseCase
) : ToggleS2SProduct {

    override suspend fun toggle(params: ToggleS2SProductParams): StatusS2SToggle =
        runCatching { addS2SProductUseCase.isSaved(params.productId) }.fold(
            onSuccess = { saved ->
                if (saved) addS2SProductUseCase.remove(params.productId) else addS2SProductUseCase(params)
            },
            onFailure = {
                Timber.e(it)
                StatusS2SToggle.ERROR
            }
        )
}
