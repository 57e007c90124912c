package gg.elvenix.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import gg.elvenix.data.api.DetectVpnException
import viewmodel.base.ApiErrorReceiver

/**
 * Subclasses supply only the binding inflater and setupUi; view creation and onViewCreated are
 * final here.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), LifecycleObserver, ApiErrorReceiver {
    private lateinit var _binding: VB
    protected val binding get() = _binding

    protected abstract val bindingInflater: (LayoutInflater) -> VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading binding before this line throws, since the lateinit field is still unset.
        _binding = bindingInflater.invoke(layoutInflater)
        // Views under the root resolve this fragment as their lifecycle owner.
        ViewTreeLifecycleOwner.set(binding.root, this)
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    protected abstract fun setupUi()

    /**
     * Handles API errors in Fragments.
     * If a VPN is detected, an error dialog is shown
     * using the Fragment's host activity.
     */
    final override fun handleError(ex: Throwable) {
        (activity as? BaseActivity<*>)?.let {
            // Only DetectVpnException is acted on; other errors are dropped.
            when (ex) {
                is DetectVpnException -> it.postVpnDialog()
            }
        }
    }
}
