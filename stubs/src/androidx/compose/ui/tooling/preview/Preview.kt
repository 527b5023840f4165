// Stand-in for Compose's @Preview (androidx.compose.ui:ui-tooling-preview, whose Android artifact
// Maven Central does not serve): marks a composable for the IDE preview, which this build has no
// use for.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
annotation class Preview(
    val device: String = "",
    val showBackground: Boolean = false
)
