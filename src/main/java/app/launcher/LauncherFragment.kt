/*
 * Screen for one content item, which is passed under "arg_content" to a Koin-built view model. It
 * lists guide items, hands the content file to an external app through a chooser, or launches that
 * app directly. Both buttons first check through PackageManager that the package
 * "com.mojang.minecraftpe" is installed, and show a download dialog when it is not. Before Android
 * Q, installing first goes through a Dexter storage-permission request whose listener is
 * StoragePermissionListener(this); from Q onward installContent is called directly. LiveData
 * observers keep the toolbar title and list in sync, and a banner is loaded by one of two paths
 * chosen by a config flag.
 */
package app.launcher

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.binding.InstallGuideBindingBase
import app.config2.ContentMeta
import app.core.MiniMoonApp
import app.data.mapper.ContentMapper
import app.guide.GuideAdapter
import app.lifecycle.TrackingHelper
import app.config.LaunchState
import app.rating.RatingPrompt
import app.ui.base.BindingFragment
import app.view.setSingleClickListener
import app.ads.loadBanner
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import buildings.minecraft.pe.free.R
import com.karumi.dexter.Dexter
import org.koin.android.ext.android.inject
import ads.AppOpenAdManager
import adconfig.AdPosition

/**
 * Экран для обработки контента
 * */
class LauncherFragment : BindingFragment<InstallGuideBindingBase, MinecraftLauncherViewModel>(),
    RatingPrompt {

    override fun getLayoutId(): Int = R.layout.minecraft_launcher_fragment

    /**
     * The view model receives the Parcelable stored under "arg_content", or null when the argument
     * is absent.
     */
    override val viewModel: MinecraftLauncherViewModel by viewModel(
        parameters = { parametersOf(arguments?.getParcelable<Parcelable>("arg_content")) },
    )

    private val settingsProvider: ContentMeta by inject()
    private val contentUiModelMapper: ContentMapper by inject()
    /**
     * Lazy because it needs the activity; it is first created in onViewReady.
     */
    private val adapterLazy by lazy {
        GuideAdapter(requireActivity())
    }

    private val launchState: LaunchState by inject()

    /**
     * Установка контента с помощью Intent Chooser
     * сразу запустит приложение с контентом.
     * */
    fun installContent() {
        // Any Throwable in this sequence lands in the catch. Examples are a local Uri without a
        // path, FileProvider rejecting the file, or no activity to start. The catch shows an error
        // toast, posts the error and tracks it with the API level and message.
        try {
            Toast.makeText(requireContext(), R.string.preparing_content, Toast.LENGTH_SHORT).show()

            val openFile = Intent()
            openFile.action = Intent.ACTION_VIEW
            val currentContent = viewModel.getContent()
            val domainModel = contentUiModelMapper.toDomainModel(currentContent)
            val file = File(domainModel.getLocalFileUri(requireContext()).path!!)
            // FileProvider throws if the authority is not configured or the file lies outside its
            // configured paths.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "buildings.minecraft.pe.free.provider", file
            )
            // Lets the chosen app read and write through the content Uri.
            openFile.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            openFile.setDataAndType(uri, ".mcaddon")
            // The three-argument createChooser with an IntentSender needs API 22; older devices
            // get a plain chooser with no selection callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // The broadcast carries the content id as "building_id", so its receiver knows
                // which content the chosen target received.
                val receiverIntent = Intent("selected_app")
                receiverIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                receiverIntent.putExtra("building_id", viewModel.getContent().id)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras on each call. FLAG_IMMUTABLE exists only from API 23, so it is added
                // only there.
                val pending =
                    PendingIntent.getBroadcast(
                        requireContext(),
                        0,
                        receiverIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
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
            // The "ready" toast and viewModel.installContent run right after the chooser starts,
            // before any target is picked.
            Toast.makeText(
                requireContext(),
                R.string.content_is_ready,
                Toast.LENGTH_SHORT
            ).show()
            viewModel.installContent()
        } catch (e: Throwable) {
            Toast.makeText(requireContext(), R.string.error_install_pack, Toast.LENGTH_SHORT).show()
            viewModel.run {
                postError(e)
                TrackingHelper.trackEvent(
                    MiniMoonApp.instance!!,
                    "on_install_content_error",
                    getContent().toIdMap().apply {
                        put("api_version", Build.VERSION.SDK_INT.toString())
                        // A null exception message is reported as "Unknown error".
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
        showDialog(
            R.string.download_error_title,
            R.string.minecraft_not_installed,
            R.string.common_install,
            DownloadMinecraftLambda(this),
            R.string.common_cancel,
            DeclineMinecraftLambda(this),
        )
        // Logs the same not-installed message the dialog shows, together with the content's id
        // map.
        TrackingHelper.trackEvent(
            requireContext(), "error_content_download",
            viewModel.getContent().toIdMap().apply {
                put("message", getString(R.string.minecraft_not_installed))
            },
        )
    }

    /**
     * RatingPrompt reads its state from the injected LaunchState.
     */
    override val ratingState: LaunchState get() = launchState

    override fun getMessageResId(): Int = R.string.common_success

    override fun onViewReady() {
        super.onViewReady()
        val binding = binding!!
        binding.guideList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.guideList.adapter = adapterLazy
        // Sets the title at once from the current content; the contentLiveData observer updates it
        // later.
        binding.toolbar.title = viewModel.getContent().name
        binding.toolbar.setNavigationOnClickListener { view ->
            // Block repeated taps for a short while after navigating back
            view.isClickable = false
            goBack()
            // Further taps on the navigation view are ignored during these 300 ms.
            view.postDelayed({ view?.isClickable = true }, 300L)
        }
        binding.btnInstall.setSingleClickListener { _: View ->
            TrackingHelper.trackEvent(
                requireContext(), "click_content_install",
                viewModel.getContent().toIdMap()
            )

            // getPackageInfo throws NameNotFoundException for an absent package, which is the only
            // exception treated as "not installed".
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
                // Below Q the write-storage permission is requested first; from Q on,
                // installContent runs without asking.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Request to install content
                    Dexter.withContext(requireContext())
                        .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                        .withListener(StoragePermissionListener(this))
                        .check()
                } else {
                    installContent()
                }
            }
        }
        binding.btnOpenMinecraft.setSingleClickListener { view: View ->
            TrackingHelper.trackEvent(
                requireContext(), "click_open_minecraft",
                viewModel.getContent().toIdMap()
            )
            // Same installed check as the install button, repeated for the open action.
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
                        // A package with no launcher activity yields null here, and the !! throws
                        // into the catch, which shows the error dialog and tracks the exception.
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
        // With the flag false, the AppOpenAdManager singleton is created with this activity if
        // missing, and its banner manager fills adContainer at the bottom. With the flag true,
        // loadBanner is used instead. Both paths use the "banner_launcher" key.
        if (!settingsProvider.isCollapsibleBannerEnabled) {
            val activity = requireActivity()
            if (AppOpenAdManager.instance == null) {
                AppOpenAdManager.instance = AppOpenAdManager(activity)
            }
            AppOpenAdManager.getInstance(activity)
                .bannerAdManager
                .loadBannerInto(
                    activity,
                    binding.adContainer,
                    "banner_launcher",
                    false,
                    AdPosition.BOTTOM
                )
        } else {
            loadBanner(requireActivity(), binding.adContainer, "banner_launcher")
        }
        // A screen view and an event are both recorded under the same "view_launcher" name.
        TrackingHelper.trackScreenView(requireContext(), "view_launcher")
        TrackingHelper.trackEvent(requireContext(), "view_launcher", null)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.run {
            // Uses binding!! on each change, relying on viewLifecycleOwner to stop delivery once
            // the view is destroyed.
            contentLiveData.observe(viewLifecycleOwner) { addonContent ->
                binding!!.toolbar.title = addonContent.name
            }
            // Empty lists are ignored, so the adapter keeps its previous items rather than
            // clearing.
            detailItems.observe(viewLifecycleOwner) { data ->
                if (data.isNotEmpty()) {
                    adapterLazy.submitList(data)
                }
            }
        }
    }
}
