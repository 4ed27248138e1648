package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * fragment-ktx's createViewModelLazy in the static form the screens call it, with producers that
 * give the store, the creation extras and the factory. The producers are function objects,
 * written as Kotlin lambdas or as classes on the JVM's Function0: both are called as that.
 */
object ViewModelDelegates {
    @JvmStatic
    fun <VM : ViewModel> createViewModelLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: Any,
        extrasProducer: Any,
        factoryProducer: Any?
    ): Lazy<VM> = fragment.createViewModelLazy(
        viewModelClass,
        { produce(storeProducer) as ViewModelStore },
        { produce(extrasProducer) as CreationExtras },
        factoryProducer?.let { producer -> { produce(producer) as ViewModelProvider.Factory } }
    )

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    private fun produce(producer: Any): Any? = (producer as kotlin.jvm.functions.Function0<*>).invoke()
}
