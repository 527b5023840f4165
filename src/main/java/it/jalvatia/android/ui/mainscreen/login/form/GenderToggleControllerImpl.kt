/*
 * Builds a three-option gender picker inside a LinearLayout and keeps exactly one option
 * highlighted. Construction inflates one row per Gender, appends it to the container and stores
 * its binding at the gender's index, then highlights the default OTHER. Tapping a row or calling
 * selectGender from outside both set the gender property and restyle every stored row, so the
 * bindings list and gender are the shared state.
 */
package it.jalvatia.android.ui.mainscreen.login.form

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemGenderSelectBinding

class GenderToggleControllerImpl(
    view: LinearLayout,
    private val layoutInflater: LayoutInflater
) : GenderToggleController {
    /**
     * Position in this list equals Gender.index, which is how selectGender finds each row's
     * gender.
     */
    private val bindings: MutableList<ItemGenderSelectBinding> = mutableListOf()
    override var gender: Gender = Gender.OTHER
        private set


    @DrawableRes
    private val selectedBackground: Int = R.drawable.background_selected_gender

    @ColorInt
    private val selectedTint: Int = ContextCompat.getColor(view.context, R.color.primary_t1_a100)

    @ColorInt
    private val unselectedTint: Int =
        ContextCompat.getColor(view.context, R.color.neutral_medium_dark_t1_a100)

    /**
     * Rows must exist before selectGender runs, otherwise it would restyle an empty list.
     */
    init {
        addGenderItems(view)
        selectGender(gender)
    }


    @SuppressLint("InflateParams")
    private fun inflateItem(gender: Gender): ItemGenderSelectBinding {
        val binding = ItemGenderSelectBinding.inflate(layoutInflater)
        val context = binding.root.context
        val (txt, drawable) = when (gender) {
            Gender.MALE ->
                Pair(
                    context.getString(R.string.wizard_registration_gender_male),
                    AppCompatResources.getDrawable(context, R.drawable.icon_gender_male)
                )

            Gender.FEMALE ->
                Pair(
                    context.getString(R.string.wizard_registration_gender_female),
                    AppCompatResources.getDrawable(context, R.drawable.icon_gender_female)
                )

            Gender.OTHER ->
                Pair(
                    context.getString(R.string.wizard_registration_gender_other),
                    AppCompatResources.getDrawable(context, R.drawable.icon_gender)
                )
        }
        // An empty string keeps whatever text the item layout already shows.
        if (txt.isNotEmpty()) {
            binding.genderName.text = txt
        }
        if (drawable != null) {
            binding.genderIcon.setImageDrawable(drawable)
        }
        binding.root.setOnClickListener { v ->
            onGenderClicked(gender, v)
        }
        binding.root.alpha = 1.0f
        return binding
    }


    private fun onGenderClicked(gender: Gender, v: View) {
        selectGender(gender)
    }


    private fun addGenderItems(container: LinearLayout) {
        val maleBinding = inflateItem(Gender.MALE)
        container.addView(maleBinding.root)
        val femaleBinding = inflateItem(Gender.FEMALE)
        container.addView(femaleBinding.root)
        val otherBinding = inflateItem(Gender.OTHER)
        container.addView(otherBinding.root)

        // add(index, ...) inserts at that position, which only works because the indices arrive in
        // order 0, 1, 2; an index above the current size would throw IndexOutOfBoundsException.
        bindings.add(Gender.MALE.index, maleBinding)
        bindings.add(Gender.FEMALE.index, femaleBinding)
        bindings.add(Gender.OTHER.index, otherBinding)
    }


    /**
     * Reverses the index stored on each Gender; positions outside 0 to 2 give null and are skipped
     * by selectGender.
     */
    private fun genderForIndex(index: Int): Gender? = when (index) {
        Gender.MALE.index -> Gender.MALE
        Gender.FEMALE.index -> Gender.FEMALE
        Gender.OTHER.index -> Gender.OTHER
        else -> null
    }


    /**
     * For example, selecting FEMALE gives row 1 the selected background and primary tint, while
     * rows 0 and 2 lose their background and get the neutral tint.
     */
    override fun selectGender(gender: Gender) {
        this.gender = gender
        bindings.forEachIndexed { index, binding ->
            val gender = genderForIndex(index) ?: return@forEachIndexed
            if (gender == this.gender) {
                binding.containerGender.setBackgroundResource(selectedBackground)
                binding.genderIcon.setIconTint(selectedTint)
            } else {
                // A resource id of 0 removes the background.
                binding.containerGender.setBackgroundResource(0)
                binding.genderIcon.setIconTint(unselectedTint)
            }
        }
    }

    /**
     * Applies one colour to every state of the icon.
     */
    private fun ImageView.setIconTint(@ColorInt color: Int) {
        imageTintList = ColorStateList.valueOf(color)
    }
}
