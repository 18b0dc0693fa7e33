/*
 * Lets the signed-in user edit their profile fields and picture, and saves them to the Firebase
 * Realtime Database. initUI binds User.user to the layout, loads any stored picture, and wires the
 * picture button, a live username check and the save button. The picture path runs from a
 * permission check through a camera or gallery chooser, then onActivityResult and a square uCrop
 * step, leaving the cropped file in uri. On save, input is validated. If uri is set, it is first
 * uploaded to USER_PROFILE_STORAGE and its download URL is recorded in profileImage; then
 * updateUser writes the fields and closes the activity.
 */
package com.ie.smartticket.screens.fragments

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ie.smartticket.R
import com.ie.smartticket.USER
import com.ie.smartticket.USER_PROFILE_STORAGE
import com.ie.smartticket.databinding.ProfileFragmentBinding
import com.ie.smartticket.datamodels.User
import com.ie.smartticket.isValidEmail
import com.ie.smartticket.isValidFirstName
import com.ie.smartticket.isValidLastName
import com.ie.smartticket.isValidUserName
import com.ie.smartticket.screens.viewmodels.ProfileViewModel
import com.yalantis.ucrop.UCrop

import java.io.File

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

const val CAMERA = Manifest.permission.CAMERA
const val RC_CAPTURE_PHOTO = 7
const val RC_PERMISSIONS = 5
const val RC_PICK_PHOTO = 9
const val READ_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
const val WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE

class ProfileFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    private lateinit var viewModel: ProfileViewModel
    lateinit var binding: ProfileFragmentBinding
    /**
     * Cropped picture chosen in this session. Null means the picture was not changed, so save
     * skips the upload.
     */
    var uri: Uri? = null
    /**
     * Name of the camera output file in the cache camera folder. It is set when the camera option
     * is picked and read again in onActivityResult to rebuild the same URI.
     */
    lateinit var fileName: String
    /**
     * Username held when the fragment was created. The username watcher uses it so that typing
     * one's own name is not reported as taken.
     */
    val originalUsername: String? = if (User.user != null) User.user!!.username else ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.profile__fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)
        // TODO: Use the ViewModel
    }

    /**
     * initUI runs on every onStart, so the user and picture are bound again each time the fragment
     * becomes visible.
     */
    override fun onStart() {
        super.onStart()
        initUI()
    }

    private fun initUI() {


        //show the user details
        if (User.user != null) {
            binding.user = User.user


            // The picture is loaded only when profileImage holds a downloadUrl, which is the key
            // the save flow writes.
            if (binding.user!!.profileImage != null) {
                //if there is a picture
                if (binding.user!!.profileImage!!.containsKey("downloadUrl")) {
                    Glide.with(context!!)
                        .load(
                            binding.user!!.profileImage!!["downloadUrl"]
                        ).into(binding.cimgUser)
                }
            }
        }


        // The chooser opens directly only when all three permissions are already held. Otherwise
        // EasyPermissions asks for them, and the answer comes back through
        // onRequestPermissionsResult.
        binding.rlPic.setOnClickListener {
            if (EasyPermissions.hasPermissions(
                    context!!,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                selectPictureDialog()
            } else {
                // RC_PERMISSIONS must match the case in onPermissionsGranted, or the picture
                // chooser never opens after a grant.
                EasyPermissions.requestPermissions(
                    this,
                    "${getString(R.string.app_name)} needs access in order to function",
                    RC_PERMISSIONS,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }

        binding.inputUsername.addTextChangedListener(usernameWatcher)

        binding.efaSave.setOnClickListener {
            val isValid = validateInput()
            if (isValid) {
                //show loading container
                binding.rlLoadingContainer.visibility = View.VISIBLE

                //if picture has not been changed, proceed to save
                if (uri == null) {
                    updateUser()
                } else {
                    // The file is uploaded first, then its download URL is fetched, and only then
                    // is the database written, so the record is updated only after the file is
                    // stored.
                    binding.rlLoadingContainer.visibility = View.VISIBLE

                    //save profile picture to storage
                    USER_PROFILE_STORAGE.putFile(uri!!)
                        .addOnSuccessListener {
                            //get the downloadUrl and fullPath to save into database
                            USER_PROFILE_STORAGE.downloadUrl
                                .addOnSuccessListener {
                                    // Creates the map if the user has no picture yet, then stores
                                    // the URL, storage path and name, which updateUser sends as
                                    // profileImage.
                                    if (binding.user!!.profileImage == null) {
                                        binding.user!!.profileImage = HashMap()
                                    }

                                    binding.user!!.profileImage!!["downloadUrl"] = it.toString()
                                    binding.user!!.profileImage!!["fullPath"] =
                                        USER_PROFILE_STORAGE.path
                                    binding.user!!.profileImage!!["type"] = USER_PROFILE_STORAGE.name

                                    //save user updates to db
                                    updateUser()
                                }
                        }.addOnFailureListener {
                            //hide the loading container and show error
                            binding.rlLoadingContainer.visibility = View.GONE
                            // This handler is attached to the upload task. It hides the loader and
                            // shows the error anchored above the bottom navigation view.
                            val snackbar = Snackbar.make(
                                activity!!.findViewById(R.id.relative)!!,
                                "Failed to update profile",
                                Snackbar.LENGTH_SHORT
                            )
                            snackbar.anchorView = activity!!.findViewById<View>(
                                R.id.nav_view
                            )
                            snackbar.show()
                        }
                }
            }
        }

    }


    /**
     * Checks every field even after one fails, so all errors show at once. Each validator returns
     * null for good text, or an object whose errorMessage is put on the field. Email is optional:
     * an empty email passes, and only a non-empty one is checked. For example, an empty first name
     * plus a bad email gives two field errors and a result of false.
     */
    internal fun validateInput(): Boolean {
        var valid = true

        //firstname validation
        if (isValidFirstName(context!!, binding.inputFirstname.text.toString()) != null) {
            binding.inputFirstname.error =
                isValidFirstName(context!!, binding.inputFirstname.text.toString())!!.errorMessage
            valid = false
        }

        //lastname validation
        if (isValidLastName(context!!, binding.inputLastname.text.toString()) != null) {
            binding.inputLastname.error =
                isValidLastName(context!!, binding.inputLastname.text.toString())!!.errorMessage
            valid = false
        }

        //username validation
        if (isValidUserName(context!!, binding.inputUsername.text.toString()) != null) {
            binding.inputUsername.error =
                isValidUserName(context!!, binding.inputUsername.text.toString())!!.errorMessage
            valid = false
        }

        //if email is not empty, validate if valid
        if (!TextUtils.isEmpty(binding.inputEmail.text)) {
            if (isValidEmail(context!!, binding.inputEmail.text.toString()) != null) {
                binding.inputEmail.error =
                    isValidEmail(
                        context!!,
                        binding.inputEmail.text.toString()
                    )!!.errorMessage
                valid = false
            }
        }

        return valid
    }

    /**
     * Builds the chooser. Its item order matches the which values below: 0 is camera and 1 is
     * gallery.
     */
    private fun selectPictureDialog() {
        val items = arrayOf(getString(R.string.camera), getString(R.string.gallery))
        val alertBuilder = MaterialAlertDialogBuilder(context!!)
        alertBuilder.setTitle(getString(R.string.choosePhoto))
        alertBuilder.setItems(items, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                when (which) {
                    0 -> {
                        // The camera writes to a fresh <millis>.jpg exposed through FileProvider.
                        // The request code then picks the matching branch in onActivityResult.
                        fileName = "${System.currentTimeMillis()}.jpg"
                        val intent =
                            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        intent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            getCacheImageUri(fileName)
                        )
                        startActivityForResult(intent, CODE_CAMERA)
                        dialog.dismiss()
                    }
                    1 -> {
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        startActivityForResult(intent, CODE_GALLERY)
                        dialog.dismiss()
                    }
                }
            }

        })
        alertBuilder.create().show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            RC_PERMISSIONS -> {
                selectPictureDialog()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The app-settings dialog appears only after a permanent denial, because the system no
        // longer shows the request prompt in that case.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Results arrive in two steps: first the camera or gallery result, then the uCrop result for
     * the image that was passed to cropImage.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CODE_CAMERA -> {
                //by camera
                if (resultCode == Activity.RESULT_OK) {
                    //try cropping image
                    cropImage(getCacheImageUri(fileName))
                } else {
                    // Cancelling the camera reopens the chooser; cancelling the gallery does
                    // nothing.
                    selectPictureDialog()
                }
            }
            CODE_GALLERY -> {
                //by gallery
                if (resultCode == Activity.RESULT_OK && data != null) {
                    //try cropping image
                    cropImage(data.data!!)
                }
            }
            UCrop.REQUEST_CROP -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Setting uri marks the picture as changed, so the next save uploads it.
                    uri = UCrop.getOutput(data)
                    if (uri != null) {
                        val bitmap: Bitmap
                        // MediaStore.getBitmap is used below API 28, and ImageDecoder from API 28,
                        // the level where ImageDecoder first exists.
                        if (Build.VERSION.SDK_INT < 28) {
                            bitmap = MediaStore.Images.Media.getBitmap(context!!.contentResolver, uri)


                        } else {
                            val source = ImageDecoder.createSource(
                                context!!.contentResolver,
                                uri!!
                            )
                            bitmap = ImageDecoder.decodeBitmap(source)
                        }
                        //show the photo in imageview
                        Glide.with(context!!)
                            .load(bitmap)
                            .into(binding.cimgUser)
                    }
                }
            }
        }
    }

    private fun cropImage(sourceUri: Uri) {
        // Below Lollipop the crop step is skipped and the picked image is used as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            uri = sourceUri

            val bitmap = MediaStore.Images.Media.getBitmap(context!!.contentResolver, uri)
            Glide.with(context!!).load(bitmap).into(binding.cimgUser)
        } else {
            //set up uCROP
            val options = UCrop.Options()
            options.setToolbarColor(
                resources.getColor(
                    R.color.colorPrimary
                )
            )
            options.setStatusBarColor(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
            options.setActiveWidgetColor(resources.getColor(R.color.colorPrimary))
            // The crop is fixed to a square of at most 1600 by 1600 pixels and written into
            // cacheDir under the source's display name. The result returns with
            // UCrop.REQUEST_CROP.
            options.withAspectRatio(1f, 1f)
            options.withMaxResultSize(1600, 1600)

            UCrop.of(
                sourceUri,
                Uri.fromFile(File(activity!!.cacheDir, queryName(context!!.contentResolver, sourceUri)))
            ).withOptions(options)
                .start(activity!!, this, UCrop.REQUEST_CROP)
        }
    }

    //get a content uri for an image file in the camera cache folder
    private fun getCacheImageUri(fileName: String): Uri {
        // Creates externalCacheDir/camera if needed. The authority packageName.provider must match
        // a FileProvider declared for the app, or getUriForFile throws. The same fileName always
        // yields the same URI.
        val path = File(activity!!.externalCacheDir, "camera")
        if (!path.exists()) path.mkdirs()
        val photo = File(path, fileName)
        return FileProvider.getUriForFile(context!!, "${context!!.packageName}.provider", photo)
    }

    //get image name
    private fun queryName(resolver: ContentResolver, uri: Uri): String {
        // Reads the display name from the first row. File(...).name drops any path part, so
        // "a/b/photo.jpg" becomes "photo.jpg". An empty, "." or ".." name is replaced by
        // <millis>.jpg, which keeps the crop output a plain file inside cacheDir.
        val returnCursor = resolver.query(uri, null, null, null, null)!!
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        returnCursor.moveToFirst()
        val displayName = returnCursor.getString(nameIndex)
        returnCursor.close()
        val name = File(displayName).name
        return if (name.isEmpty() || name == "." || name == "..") {
            "${System.currentTimeMillis()}.jpg"
        } else {
            name
        }
    }

    //clear image cache
    fun clearCache(context: Context) {
        // Deletes the files directly inside the camera folder that getCacheImageUri writes to.
        // Nothing happens if the folder does not exist.
        val file = File(context.externalCacheDir, "camera")
        if (file.exists() && file.isDirectory) {
            for (child in file.listFiles()) {
                child.delete()
            }
        }
    }

    /**
     * Writes with updateChildren, which changes only the listed children of the user's node under
     * USER, keyed by the current uid. Each field is also written under a __ key, and __username is
     * lower-cased so the username watcher can match it regardless of case. Email and profileImage
     * are sent only when present, so a null value leaves the stored one untouched.
     */
    fun updateUser() {
        val userRef = USER
            .child(FirebaseAuth.getInstance().currentUser!!.uid)
        val map = HashMap<String, Any?>()
        map["firstName"] = binding.user!!.firstName
        map["lastName"] = binding.user!!.lastName
        map["username"] = binding.user!!.username
        map["__firstName"] = binding.user!!.firstName
        map["__lastName"] = binding.user!!.lastName
        map["__username"] = binding.user!!.username!!.lowercase()
        if (binding.user!!.email != null) {
            map["email"] = binding.user!!.email!!
            map["__email"] = binding.user!!.email!!
        }
        if (binding.user!!.profileImage != null) {
            map["profileImage"] = binding.user!!.profileImage!!
        }

        userRef.updateChildren(map).addOnSuccessListener {
            binding.rlLoadingContainer.visibility = View.GONE
            val snackbar = Snackbar.make(
                binding.root, getString(R.string.successful),
                Snackbar.LENGTH_LONG
            )
            snackbar.anchorView = activity!!.findViewById<View>(R.id.nav_view)
            snackbar.show()

            // The activity closes one second after the success snackbar appears.
            Handler().postDelayed({
                activity!!.finish()
            }, 1000)
        }.addOnFailureListener {
            binding.rlLoadingContainer.visibility = View.GONE
            val snackbar = Snackbar.make(
                activity!!.findViewById(R.id.relative)!!,
                "Failed to update profile",
                Snackbar.LENGTH_SHORT
            )
            snackbar.anchorView = activity!!.findViewById<View>(R.id.nav_view)
            snackbar.show()
        }
    }


    /**
     * After each edit, looks up records whose __username equals the typed text in lower case. An
     * empty field sends no query.
     */
    private val usernameWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            if (!p0.isNullOrEmpty()) {
                // equalTo matches the lower-cased "__username" child, so "ann" finds a record
                // holding "Ann".
                USER
                    .orderByChild("__username").equalTo(p0.toString().lowercase())
                    .addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(p0: DataSnapshot) {
                            if (p0.value != null) {
                                // The name counts as taken only when none of the matches has a
                                // username equal to originalUsername, ignoring case. With an
                                // original username of Sam, typing "sam" returns Sam's own record,
                                // so no error is set. Typing "bob" returns only Bob's record, so
                                // usernameTaken is shown.
                                val filtered = p0.children.filter {
                                    it
                                        .child("username").value.toString()
                                        .equals(originalUsername, true)
                                }
                                if (filtered.isEmpty()) {
                                    binding.inputUsername.error = getString(R.string.usernameTaken)
                                }
                            }
                        }

                        override fun onCancelled(p0: DatabaseError) {

                        }

                    })
            }
        }

        override fun beforeTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) {

        }

        override fun onTextChanged(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Int
        ) {

        }

    }

    /**
     * CODE_CAMERA and CODE_GALLERY route results in onActivityResult. They must differ from each
     * other and from UCrop.REQUEST_CROP, which shares the same when.
     */
    companion object {
        const val CODE_CAMERA = 7
        const val CODE_GALLERY = 9
        fun newInstance() = ProfileFragment()
    }

}
