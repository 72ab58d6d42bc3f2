package app.launcher

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.m_2
import androidx.core.content.FileProvider
import androidx.savedstate.SavedStateRegistryOwner
import app.binding.InstallGuideBindingBase
import app.config2.ContentMeta
import app.core.MiniMoonApp
import app.data.mapper.ContentMapper
import app.guide.GuideAdapter
import app.intent.ChooserHelper
import app.lifecycle.TrackingHelper
import app.config.LaunchState
import app.rating.RatingPrompt
import app.ui.base.BindingFragment
import app.viewmodel.ViewModelHolder
import bb.ModuleDsl
import buildings.minecraft.pe.free.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener
import org.koin.android.ext.android.inject
import ads.AppOpenAdManager
import adconfig.AdPosition

/**
 * Экран для обработки контента
 * */
class LauncherFragment : BindingFragment<InstallGuideBindingBase, MinecraftLauncherViewModel>(),
    RatingPrompt {

    override val layoutId: Int get() = R.layout.minecraft_launcher_fragment
    /**
     * The view model is built on first access. This lazy is not synchronized, so it must be read
     * from one thread.
     */
    override val viewModel: MinecraftLauncherViewModel by lazy(LazyThreadSafetyMode.NONE) {
        androidx.databinding.a_2.r(
            this,
            MinecraftLauncherViewModel::class,
            {
                ViewModelHolder(
                    viewModelStore,
                    this as? SavedStateRegistryOwner
                )
            },
            {
                // The "arg_content" parcel is passed as the only parameter. It is null when that
                // argument is missing.
                ModuleDsl.parametersOf(arrayOf<Any?>(arguments?.getParcelable<Parcelable>("arg_content")))
            }
        )
    }

    private val settingsProvider: ContentMeta by inject()
    private val contentRepository: ContentMapper by inject()
    private val adapterLazy by lazy {
        // Created lazily because requireActivity() throws until the fragment is attached.
        GuideAdapter(requireActivity(), 21)
    }

    private val contentState: LaunchState by inject()

    /**
     * Установка контента с помощью Intent Chooser
     * сразу запустит приложение с контентом.
     * */
    fun installContent() {
        try {
            Toast.makeText(requireContext(), R.string.preparing_content, Toast.LENGTH_SHORT).show()

            val openFile = Intent()
            openFile.action = Intent.ACTION_VIEW
            val currentContent = viewModel.content
            val domainModel = contentRepository.toDomainModel(currentContent)
            val file = m_2.M(domainModel.getLocalFileUri(requireContext()))
            // The authority must match a declared FileProvider, or this throws. Any such failure
            // lands in the catch below.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "buildings.minecraft.pe.free.provider", file
            )
            // These flags let the receiving app read and write the file behind the content URI.
            openFile.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            openFile.setDataAndType(uri, ".mcaddon")
            // The chooser overload that takes an IntentSender exists only from API 22. Older
            // devices get a plain chooser and no selection broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val receiverIntent = Intent("selected_app")
                receiverIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                receiverIntent.putExtra("building_id", viewModel.content.id)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras, so building_id always holds the latest content. FLAG_IMMUTABLE is
                // added from API 23.
                val pending =
                    PendingIntent.getBroadcast(
                        requireContext(),
                        0,
                        receiverIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                ChooserHelper.prepareChooser(
                    openFile,
                    getString(R.string.choose_minecraft),
                    pending.intentSender
                )
                startActivity(
                    Intent.createChooser(
                        openFile,
                        getString(R.string.choose_minecraft),
                        pending.intentSender
                    )
                )
            } else {
                startActivity(
                    Intent.createChooser(
                        openFile,
                        getString(R.string.choose_minecraft)
                    )
                )
            }
            // This runs as soon as startActivity returns, not when the chosen app has finished.
            Toast.makeText(
                requireContext(),
                R.string.content_is_ready,
                Toast.LENGTH_SHORT
            ).show()
            viewModel.installContent()
        } catch (e: Throwable) {
            // Any Throwable ends up here, including file and provider errors. The API level and
            // message are logged, with "Unknown error" used when the message is null.
            Toast.makeText(requireContext(), R.string.error_install_pack, Toast.LENGTH_SHORT).show()
            viewModel.run {
                postError(e)
                TrackingHelper.trackEvent(
                    MiniMoonApp.instance!!,
                    "on_install_content_error",
                    content.toIdMap().apply {
                        put("api_version", Build.VERSION.SDK_INT.toString())
                        put("message", e.message ?: "Unknown error")
                    },
                )
            }
        }
    }

    /**
     * Диалог где предлагается скачать майнкрафт
     * */
    fun showNotInstalledDialog() {
        // The cancel action does nothing beyond closing the dialog.
        showDialogWithDefaults(
            R.string.download_error_title,
            R.string.minecraft_not_installed,
            mini.moon.recommendation.R.string.common_install,
            { DownloadHelper.downloadMinecraftPe(requireContext()) },
            R.string.common_cancel,
            { },
        )
        TrackingHelper.trackEvent(
            requireContext(), "error_content_download",
            viewModel.content.toIdMap().apply {
                put("message", getString(R.string.minecraft_not_installed))
            },
        )
    }

    /**
     * Обработка разрешений и установки
     * */
    private inner class StoragePermissionListener :
        BaseMultiplePermissionsListener() {

        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            report.let {
                // Install runs only when every requested permission is granted. Otherwise the
                // explanation dialog offers only a deny button.
                it.areAllPermissionsGranted().takeIf { value -> value }?.let {
                    installContent()
                } ?: run {
                    showDialogWithDefaults(
                        R.string.premission_title,
                        R.string.app_writing_premission,
                        negativeText = R.string.permission_deny,
                        negativeAction = null,
                        findRoot = true
                    )
                }
            }
        }
    }

    /**
     * Rating prompts share the same state object as the content flow.
     */
    override val ratingState: LaunchState get() = contentState

    override fun onViewReady() {
        binding.guideList.adapter = adapterLazy
        binding.toolbar.title = viewModel.content.name
        binding.toolbar.setNavigationOnClickListener { view ->
            // Block repeated taps for a short while after navigating back
            view.isClickable = false
            goBack()
            // Taps are enabled again after 300 ms.
            androidx.lifecycle.k_2.f(view, 300L) { view?.isClickable = true }
        }
        androidx.lifecycle.k_2.g(binding.btnInstall) { _: View ->
            TrackingHelper.trackEvent(
                requireContext(), "click_content_install",
                viewModel.content.toIdMap()
            )

            // getPackageInfo throws NameNotFoundException when the package is absent. That
            // exception is the "not installed" signal, and other exceptions propagate.
            val isInstalled = try {
                requireContext().packageManager.getPackageInfo(
                    "com.mojang.minecraftpe",
                    PackageManager.GET_ACTIVITIES
                )
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (!isInstalled) {
                showNotInstalledDialog()
            } else {
                // Storage permission is requested only below Android 10. From Q on, install starts
                // directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Request to install content
                    Dexter.withContext(requireContext())
                        .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                        .withListener(StoragePermissionListener())
                        .check()
                } else {
                    installContent()
                }
            }
        }
        androidx.lifecycle.k_2.g(binding.btnOpenMinecraft) { view: View ->
            TrackingHelper.trackEvent(
                requireContext(), "click_open_minecraft",
                viewModel.content.toIdMap()
            )
            val isInstalled = try {
                requireContext().packageManager.getPackageInfo(
                    "com.mojang.minecraftpe",
                    PackageManager.GET_ACTIVITIES
                )
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (!isInstalled) {
                showNotInstalledDialog()
            } else {
                view.context?.let { context ->
                    try {
                        val launchIntent = context.packageManager
                            .getLaunchIntentForPackage("com.mojang.minecraftpe")
                        // A package without a launcher activity returns null here, and the
                        // resulting exception leads to the error dialog. NEW_TASK is set because
                        // view.context need not be an Activity.
                        launchIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(launchIntent)
                    } catch (e: Throwable) {
                        showErrorDialog(
                            getString(R.string.open_minecraft_error)
                        )
                        TrackingHelper.trackException(
                            context,
                            "open_minecraft_error",
                            e,
                            null,
                        )
                    }
                }
            }
        }
        // One AppOpenAdManager is created on first need and reused by later screens.
        if (!settingsProvider.isFree()) {
            val activity = requireActivity()
            if (AppOpenAdManager.instance == null) {
                AppOpenAdManager.instance = AppOpenAdManager(activity)
            }
            AppOpenAdManager.instance!!
                .bannerManager
                .loadBanner(
                    activity,
                    binding.adContainer,
                    "banner_launcher",
                    false,
                    AdPosition.BOTTOM
                )
        } else {
            androidx.databinding.a_2.B(requireActivity(), binding.adContainer, "banner_launcher")
        }
        TrackingHelper.trackScreenView(requireContext(), "view_launcher")
        // Both a screen view and a separate event are recorded for each view creation.
        TrackingHelper.trackEvent(requireContext(), "view_launcher", null)
    }

    override val messageResId: Int get() = R.string.common_success


    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.run {
            installEvent.observe(viewLifecycleOwner) {
                // A successful install event starts installContent again. A failed one hands the
                // error to this fragment.
                if (it.isSuccessful()) {
                    installContent()
                } else {
                    it.applyError(this@LauncherFragment)
                }
            }
            contentData.observe(viewLifecycleOwner) { addonContent ->
                addonContent.let(binding.toolbar::setTitle)
            }
            detailItems.observe(viewLifecycleOwner) { data ->
                if (data.isNotEmpty()) {
                    adapterLazy.array?.update(data)
                }
            }
        }
    }
}
