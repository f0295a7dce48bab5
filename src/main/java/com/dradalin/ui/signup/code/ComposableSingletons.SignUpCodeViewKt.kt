/*
 * Supplies one shared composable lambda that shows SignUpCodeView for a phone field with a no-op
 * callback. On each call it checks the changed flags to decide whether to run or skip. When
 * tracing is active it brackets the body with trace events, and it keeps the callback in the
 * composer's remembered slot so later compositions reuse it.
 */
package com.dradalin.ui.signup.code

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@OptIn(InternalComposeApi::class)
internal object `ComposableSingletons$SignUpCodeViewKt` {
    /**
     * The cast is unchecked because the result of composableLambdaInstance is forced to
     * Function2<Composer, Int, Unit>.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$1141138502`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1141138502, false) { composer: Composer, changed: Int ->
            sourceInformation(composer, "C116@3899L2,116@3822L80:SignUpCodeView.kt#arrvzj")
            // The body runs unless the low two bits of changed equal 2. Bit 0 is passed along as
            // well, so the composer can still force execution.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1141138502, changed, -1, "com.dradalin.ui.signup.code.ComposableSingletons\$SignUpCodeViewKt.lambda\$1141138502.<anonymous> (SignUpCodeView.kt:116)")
                }
                val field: SignUpCodeField = SignUpCodeField.Phone("5550100123")
                sourceInformationMarkerStart(composer, 1417442600, "CC(remember):SignUpCodeView.kt#9igjgp")
                // The no-op callback is remembered so it keeps its identity across recompositions
                var callback = composer.rememberedValue()
                // Composer.Empty means nothing is stored in this slot yet, so the callback is
                // created and saved only on the first composition.
                if (callback === Composer.Empty) {
                    callback = {}
                    composer.updateRememberedValue(callback)
                }
                sourceInformationMarkerEnd(composer)
                // rememberedValue returns an untyped value, so the stored callback is cast back to
                // () -> Unit here.
                SignUpCodeView(field, null, null, callback as () -> Unit, composer, 3072, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping closes the group without running the body, which leaves the earlier
                // output in place.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>
}
