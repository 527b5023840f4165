/*
 * Lists the two onboarding call-to-action choices, each with a lowercase string value.
 */
package com.melretec.sftracker.dvc.onboarding

enum class OnBoardingCtaAction(val value: String) {

    CONTINUE("continue"),
    CLOSE("close")
}
