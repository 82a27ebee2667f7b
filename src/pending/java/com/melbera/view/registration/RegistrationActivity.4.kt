package com.melbera.view.registration

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.appsflyer.AppsFlyerLib
import com.melbera.R
import com.melbera.databinding.ActivityRegistrationBinding
import com.melbera.model.api.CommonResult
import com.melbera.model.api.ConstantsNew
import com.melbera.model.api.ConstantsNew.Companion.addPhotoField
import com.melbera.model.api.ConstantsNew.Companion.createPassword
import com.melbera.model.api.ConstantsNew.Companion.emailCheck
import com.melbera.model.api.ConstantsNew.Companion.enterPassword
import com.melbera.model.api.ConstantsNew.Companion.fbRegOnePage
import com.melbera.model.api.ConstantsNew.Companion.regOnePage
import com.melbera.model.api.ConstantsNew.Companion.resetPassword
import com.melbera.model.api.ConstantsNew.Companion.resetPasswordEnterCode
import com.melbera.model.api.ConstantsNew.Companion.resetPasswordEnterEmail
import com.melbera.model.api.ConstantsNew.Companion.resetPasswordSuccess
import com.melbera.model.api.ConstantsNew.Companion.takeSelfieField
import com.melbera.model.api.RetroConnectNew
import com.melbera.model.api.UrlParserNew
import com.melbera.model.api.entity.BasicCommonParserNew
import com.melbera.model.api.entity.RegisterParser
import com.melbera.model.api.entity.SingleLoginParserNew
import com.melbera.model.api.preference.StoreSharedPrefData
import com.melbera.model.preferences.SharedDataFile
import com.melbera.util.AnalyticsManager
import com.melbera.util.BaseActivity
import com.melbera.util.Config
import com.melbera.util.MmatchApplication
import com.melbera.util.RequestTypeNew
import com.melbera.view.editprofile.EditProfileActivity
import com.melbera.view.home.HomeScreenNew
import com.melbera.view.login.LoginActivity
import com.melbera.view.photo.PhotoActivity
import com.melbera.view.usableprofilereg.UsableProfileRegActivity
import com.melbera.viewmodel.registration.RegisterViewModel
import d.r.j_2
import java.net.URLEncoder
import java.util.Observable
import java.util.Observer

class RegistrationActivity : BaseActivity(), Observer, j_2 {

    lateinit var mBinding: ActivityRegistrationBinding
    private val mViewModel = RegisterViewModel(this)

    private var genderValue = ""

    private var registrationFlowFlag = 1

    companion object {
        var basicRegPage = emailCheck
        var basicPassCodeResend = "0"
    }

    override fun update(observable: Observable?, arg: Any?) {
        when (arg) {
            is View -> {
                when (arg.id) {

                    R.id.regField1Et -> {
                        mBinding.regField1Et.isCursorVisible = true
                        if (basicRegPage == regOnePage) {
                            mBinding.scrollMainLay.postDelayed(Runnable {
                                mBinding.scrollMainLay.smoothScrollTo(
                                    0,
                                    mBinding.regField1Et.bottom
                                )

                            }, 500)
                        } else {
                            mBinding.scrollMainLay.postDelayed(Runnable {
                                mBinding.scrollMainLay.smoothScrollTo(
                                    0,
                                    mBinding.scrollMainLay.bottom
                                )
                            }, 500)
                        }
                    }

                    R.id.regField1PwdEt -> {
                        mBinding.regField1PwdEt.isCursorVisible = true
                        mBinding.scrollMainLay.postDelayed(Runnable {
                            mBinding.scrollMainLay.smoothScrollTo(
                                0,
                                mBinding.scrollMainLay.bottom
                            )
                        }, 500)
                    }

                    R.id.regField2PwdEt -> {
                        mBinding.regField2PwdEt.isCursorVisible = true
                        mBinding.scrollMainLay.postDelayed(Runnable {
                            mBinding.scrollMainLay.smoothScrollTo(
                                0,
                                mBinding.scrollMainLay.bottom
                            )
                        }, 500)
                    }

                    R.id.dobRegFieldTv -> {
                        mBinding.regField1Et.isCursorVisible = false
                        mBinding.regField3Et.isCursorVisible = false
                        var dobDatePicker = DOBDataPicker(this, mViewModel)
                        dobDatePicker.show()
                    }

                    R.id.regField3Et -> {
                        mBinding.regField3Et.isCursorVisible = true
                        mBinding.scrollMainLay.postDelayed(Runnable {
                            mBinding.scrollMainLay.smoothScrollTo(
                                0,
                                mBinding.scrollMainLay.bottom
                            )
                        }, 500)
                    }

                    R.id.regFieldGenderMale -> {
                        mBinding.regField1Et.isCursorVisible = false
                        mBinding.regField3Et.isCursorVisible = false
                        mBinding.regFieldGenderMale.setTextColor(resources.getColor(R.color.optionBlue))
                        mBinding.regFieldGenderFemale.setTextColor(resources.getColor(R.color.tab_unsel))
                        genderValue = "M"
                        regFieldStateCheck()
                    }

                    R.id.regFieldGenderFemale -> {
                        mBinding.regField1Et.isCursorVisible = false
                        mBinding.regField3Et.isCursorVisible = false
                        mBinding.regFieldGenderFemale.setTextColor(resources.getColor(R.color.optionBlue))
                        mBinding.regFieldGenderMale.setTextColor(resources.getColor(R.color.tab_unsel))
                        genderValue = "F"
                        regFieldStateCheck()
                    }

                    R.id.regEmailSubmit -> {
                        ConstantsNew.hideSoftKeyboard(this)
                        when (basicRegPage) {

                            emailCheck -> {
                                mBinding.regField1Et.isCursorVisible = false

                                // Read email
                                var email = Config.getInstance().encryptCredentials(mBinding.regField1Et.text.toString().trim())
                                email = URLEncoder.encode(email, "UTF-8")
                                validateandApiCall("email", email, "")
                            }

                            createPassword -> {
                                mBinding.regField1PwdEt.isCursorVisible = false

                                // Email
                                val enterEmail = StoreSharedPrefData.INSTANCE.getPref("regEmail", "", this) as String
                                val emailEnc = Config.getInstance().encryptCredentials(enterEmail.trim())
                                val emailUrl = URLEncoder.encode(emailEnc, UrlParserNew.CHAR_ENCODING)

                                // Password
                                val enterPassword = Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim())
                                val passwordUrl = URLEncoder.encode(enterPassword, UrlParserNew.CHAR_ENCODING)

                                validateandApiCall("password1", emailUrl, passwordUrl)
                            }

                            enterPassword, resetPasswordSuccess -> {
                                mBinding.regField1PwdEt.isCursorVisible = false

                                // Email
                                val enterEmail = StoreSharedPrefData.INSTANCE.getPref("loginEmail", "", this) as String
                                val emailEnc = Config.getInstance().encryptCredentials(enterEmail)
                                val emailUrl = URLEncoder.encode(emailEnc, "UTF-8")

                                // Password
                                val enterPassword = Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim())
                                val passwordUrl = URLEncoder.encode(enterPassword, UrlParserNew.CHAR_ENCODING)

                                validateandApiCall("password1", emailUrl, passwordUrl)
                            }

                            regOnePage -> {
                                // FirstName
                                mBinding.regField1Et.isCursorVisible = false
                                val firstName = mBinding.regField1Et.text.toString()

                                // Dob
                                val dateOfBirth = mBinding.dobRegFieldTv.text.toString().trim()

                                val dobDate = dateOfBirth.split("/")
                                val DOBDay = dobDate[0]
                                val DOBMonth = dobDate[1]
                                val DOBYear = dobDate[2]

                                // MatriId
                                val matriId = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", this) as String

                                var firstNameResp = regOnePageValidation(firstName, dateOfBirth, genderValue)

                                if (firstNameResp.first.first && firstNameResp.second.first && firstNameResp.third.first) {
                                    showProgress()
                                    mBinding.errorNote.visibility = View.GONE
                                    mViewModel.regOnePageApiCall(matriId, firstName, genderValue, DOBDay, DOBMonth, DOBYear)
                                    AnalyticsManager.sendEvent(this, "Registration", "registration/letusknow", "Next")
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    if (!firstNameResp.first.first) {
                                        mBinding.errorNote.text = firstNameResp.first.second
                                    } else {
                                        mBinding.errorNote.text = getString(R.string.errorNote)
                                    }
                                }
                            }

                            fbRegOnePage -> {
                                // FirstName
                                mBinding.regField1Et.isCursorVisible = false
                                val firstName = mBinding.regField1Et.text.toString()

                                mBinding.regField3Et.isCursorVisible = false

                                // DOB
                                val dateOfBirth = mBinding.dobRegFieldTv.text.toString().trim()

                                val dobDate = dateOfBirth.split("/")
                                val DOBDay = dobDate[0]
                                val DOBMonth = dobDate[1]
                                val DOBYear = dobDate[2]

                                // MatriId
                                val matriId = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", this) as String


                                var firstNameResp = regOnePageValidation(firstName, dateOfBirth, genderValue)
                                val emailResp = ConstantsNew.commonValidation(this, "email", mBinding.regField3Et.text.toString().trim())

                                val emailField= mBinding.regField3Et.text.toString().trim()
                                val enterEmail = Config.getInstance().encryptCredentials(emailField)
                                val emailUrl = URLEncoder.encode(enterEmail, "UTF-8")

                                if (firstNameResp.first.first && firstNameResp.second.first && firstNameResp.third.first && emailResp.first) {
                                    showProgress()
                                    mBinding.errorNote.visibility = View.GONE
                                    mViewModel.regOnePageFacebookApiCall(matriId,
                                            firstName,
                                            genderValue,
                                            DOBDay,
                                            DOBMonth,
                                            DOBYear,
                                            emailUrl)
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    mBinding.errorNote.text = getString(R.string.errorNote)
                                }
                            }

                            resetPasswordEnterEmail -> {
                                mBinding.regField1Et.isCursorVisible = false

                                // Email
                                var email = Config.getInstance().encryptCredentials(mBinding.regField1Et.text.toString().trim())
                                email = URLEncoder.encode(email, "UTF-8")

                                val emailField = mBinding.regField1Et.text.toString().trim()
                                StoreSharedPrefData.INSTANCE.savePrefValue("resetEmail", emailField, this)

                                validateandApiCall("email", email, "")

                            }

                            resetPasswordEnterCode -> {
                                mBinding.regField1Et.isCursorVisible = false

                                // Passcode
                                val reqTxt = mBinding.regField1Et.text.toString()
                                if (reqTxt != "") {
                                    basicPassCodeResend = "0"

                                    var email = StoreSharedPrefData.INSTANCE.getPref("loginEmail", "", this) as String
                                    email = Config.getInstance().encryptCredentials(email.trim())
                                    email = URLEncoder.encode(email, UrlParserNew.CHAR_ENCODING)

                                    mBinding.errorNote.visibility = View.GONE
                                    showProgress()
                                    mViewModel.resetPasscodeCheckApiCall(email, mBinding.regField1Et.text.toString())
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    mBinding.errorNote.text = getString(R.string.resetPwdEnterCodeEmptyErr)
                                }
                            }

                            resetPassword -> {
                                mBinding.regField1PwdEt.isCursorVisible = false
                                mBinding.regField2PwdEt.isCursorVisible = false

                                // Password
                                val reqTxt1 = mBinding.regField1PwdEt.text.toString()
                                val reqTxt2 = mBinding.regField2PwdEt.text.toString()

                                if ((reqTxt1 != "") && (reqTxt2 != "")) {
                                    if (mBinding.regField1PwdEt.text.toString() == mBinding.regField2PwdEt.text.toString()) {
                                        mBinding.errorNote.visibility = View.GONE

                                        // Email
                                        val enterEmail = StoreSharedPrefData.INSTANCE.getPref("resetEmail", "", this) as String
                                        val email = URLEncoder.encode(Config.getInstance().encryptCredentials(enterEmail), "UTF-8")

                                        // Password
                                        val password1 = URLEncoder.encode(Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim()), UrlParserNew.CHAR_ENCODING)
                                        val password2 = URLEncoder.encode(Config.getInstance().encryptCredentials(mBinding.regField2PwdEt.text.toString().trim()), UrlParserNew.CHAR_ENCODING)

                                        showProgress()
                                        mViewModel.resetNewPasswordApiCall(email, password1, password2)
                                    } else {
                                        mBinding.errorNote.visibility = View.VISIBLE
                                        mBinding.errorNote.text = getString(R.string.passwordMismatchErr)
                                    }
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    mBinding.errorNote.text = getString(R.string.pwdFieldEmptyErr)
                                }
                            }

                            else -> {

                            }

                        }
                    }

                    R.id.resetPwd -> {
                        mBinding.regField1Et.isCursorVisible = false

                        if (basicRegPage == "resetPasswordEnterCode") {
                            basicPassCodeResend = "1"
                            mBinding.regField1Et.setText("")

                            val email = StoreSharedPrefData.INSTANCE.getPref("resetEmail", "", this) as String
                            val emailTxt = URLEncoder.encode(Config.getInstance().encryptCredentials(email), "UTF-8")

                            mBinding.errorNote.visibility = View.GONE
                            showProgress()
                            mViewModel.resetPasswordRequestApiCall(emailTxt, "2")
                        } else {
                            basicRegPage = "resetPasswordEnterEmail"
                            inflateRegPage()
                        }
                    }

                }
            }

            is CommonResult -> {
                val response = arg
                if (response.reqType == RequestTypeNew.COMMON_LOGIN) {
                } else {
                    dismissProgress()
                }
                when (basicRegPage) {

                    emailCheck -> {
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, BasicCommonParserNew::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                basicRegPage = enterPassword

                                val enterEmail = mBinding.regField1Et.text.toString()
                                StoreSharedPrefData.INSTANCE.savePrefValue("loginEmail", enterEmail.trim(), this)

                                inflateRegPage()
                            } else if (parser != null && parser.RESPONSECODE == 2 && parser.ERRCODE == 4) {
                                basicRegPage = createPassword
                                AppsFlyerLib.getInstance().trackEvent(this, "Enter Email", null)

                                val enterEmail = mBinding.regField1Et.text.toString()

                                StoreSharedPrefData.INSTANCE.savePrefValue("regEmail", enterEmail.trim(), this)

                                ConstantsNew.getInstallReferrer()

                                inflateRegPage()
                            } else if (parser != null && parser.RESPONSECODE == 2 && parser.ERRCODE == 5) {
                                Toast.makeText(applicationContext, getString(R.string.FbUserUsingEmailLoginError), Toast.LENGTH_SHORT).show()
                                finish()
                                val loginIntent = Intent(this, LoginActivity::class.java)
                                startActivity(loginIntent)
                            } else {
                                Toast.makeText(applicationContext, parser?.MSG, Toast.LENGTH_LONG).show()
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    }

                    createPassword -> if (response.reqType != RequestTypeNew.COMMON_LOGIN) {
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                val regEmail = StoreSharedPrefData.INSTANCE.getPref("regEmail", "", this) as String

                                val email = URLEncoder.encode(Config.getInstance().encryptCredentials(regEmail), "UTF-8")
                                val enterPassword = Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim())
                                val password = URLEncoder.encode(enterPassword, UrlParserNew.CHAR_ENCODING)

                                val singInMap: MutableMap<String, Any> = HashMap()
                                singInMap["MATRIID"] = parser.MATRIID.toString()
                                AppsFlyerLib.getInstance().trackEvent(this, "Create Password Screen", singInMap)

                                // save values in preference

                                StoreSharedPrefData.INSTANCE.savePrefValue("MMMATRI", parser.MATRIID.toString(), this)
                                StoreSharedPrefData.INSTANCE.savePrefValue("MMPASSWORD", password, this)
                                StoreSharedPrefData.INSTANCE.savePrefValue("regPassword", mBinding.regField1PwdEt.text.toString(), this)

                                mViewModel.loginApiCall(email, password)
                            } else {
                                dismissProgress()
                                Toast.makeText(applicationContext, parser?.MSG, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            dismissProgress()
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        dismissProgress()
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, SingleLoginParserNew::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                val enterPassword = Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim())
                                val password = URLEncoder.encode(enterPassword, UrlParserNew.CHAR_ENCODING)

                                var prostate = "0~0~0^0~0~0~0~0~0~0~0~0~0~0~0~0~0~0^0~0~0"
                                if (!parser.REDIRECT.isNullOrEmpty())
                                    prostate = parser.REDIRECT!!

                                ConstantsNew.setProCompletenssString(prostate)
                                ConstantsNew.profileCompletenessState()

                                ConstantsNew.saveCommonValues(parser, this)

                                StoreSharedPrefData.INSTANCE.savePrefValue("MMPASSWORD", password, this)

                                registrationFlowFlag = SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int

                                val skipTakeSelfie = StoreSharedPrefData.INSTANCE.getPref("SKIP_TAKESELFIE", false, this) as Boolean

                                if (skipTakeSelfie) {
                                    ConstantsNew.updateProCompleteState(2)
                                }
                                basicRegPage = regOnePage
                                inflateRegPage()
                            } else {
                                Toast.makeText(applicationContext, parser?.MSG, Toast.LENGTH_SHORT).show()
                                redirectLoginPage()
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                            redirectLoginPage()
                        }
                    }

                    regOnePage -> if (response.responseType == 1) {
                        val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                        if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                            val singInMap: MutableMap<String, Any> = HashMap()
                            singInMap["MATRIID"] = StoreSharedPrefData.INSTANCE.getPref("MMMATRI", "", this) as String
                            AppsFlyerLib.getInstance().trackEvent(this, "Basic Registration screen", singInMap)

                            StoreSharedPrefData.INSTANCE.savePrefValue("MMGENDER", genderValue, this)

                            if (registrationFlowFlag == 1) {
                                ConstantsNew.updateProCompleteState(0)
                                goToUsableRegPage()
                            } else {
                                goToAddPhotoPage()
                            }
                        } else {
                            mBinding.errorNote.visibility = View.VISIBLE
                            mBinding.errorNote.text = parser?.MSG
                        }
                    } else {
                        Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                    }

                    resetPasswordEnterEmail -> {
                        dismissProgress()
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, BasicCommonParserNew::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                // Go to code entry page
                                basicRegPage = resetPasswordEnterCode
                                inflateRegPage()
                            } else {
                                mBinding.errorNote.visibility = View.VISIBLE
                                mBinding.errorNote.text = parser?.MSG
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    }

                    resetPasswordEnterCode -> {
                        dismissProgress()
                        if (basicPassCodeResend == "1") {
                            if (response.responseType == 1) {
                                val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, BasicCommonParserNew::class.java) }
                                if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                    Toast.makeText(applicationContext, parser.MSG, Toast.LENGTH_SHORT).show()
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    mBinding.errorNote.text = parser?.MSG
                                }
                            } else {
                                Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                            }
                            basicPassCodeResend = "0"
                        } else {
                            if (response.responseType == 1) {
                                val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, SingleLoginParserNew::class.java) }
                                if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                    basicRegPage = resetPassword
                                    Toast.makeText(applicationContext, parser.MSG, Toast.LENGTH_SHORT).show()
                                    inflateRegPage()
                                } else {
                                    mBinding.errorNote.visibility = View.VISIBLE
                                    mBinding.errorNote.text = parser?.MSG
                                }
                            } else {
                                Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    resetPassword -> {
                        dismissProgress()
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, BasicCommonParserNew::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                // Go to reset success page
                                basicRegPage = resetPasswordSuccess
                                Toast.makeText(applicationContext, parser.MSG, Toast.LENGTH_SHORT).show()
                                inflateRegPage()
                            } else {
                                mBinding.errorNote.visibility = View.VISIBLE
                                mBinding.errorNote.text = parser?.MSG
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    }

                    enterPassword, resetPasswordSuccess -> {
                        dismissProgress()
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, SingleLoginParserNew::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                val enterPassword = Config.getInstance().encryptCredentials(mBinding.regField1PwdEt.text.toString().trim())
                                val password = URLEncoder.encode(enterPassword, UrlParserNew.CHAR_ENCODING)

                                ConstantsNew.saveObjectPref("PACKAGES", parser.PACKAGES)
                                ConstantsNew.saveObjectPref("PACKAGEFEATURES", parser.PACKAGEFEATURES)
                                AnalyticsManager.setCustomDimensions(this)

                                var prostate = "0~0~0^0~0~0~0~0~0~0~0~0~0~0~0~0~0~0^0~0~0"
                                if (!parser.REDIRECT.isNullOrEmpty())
                                    prostate = parser.REDIRECT!!

                                ConstantsNew.setProCompletenssString(prostate)
                                ConstantsNew.profileCompletenessState()

                                ConstantsNew.saveCommonValues(parser, this)

                                ConstantsNew.setForcedRatingPopUpStartDate()

                                StoreSharedPrefData.INSTANCE.savePrefValue("MMPASSWORD", password, this)

                                val forcedSelfie = StoreSharedPrefData.INSTANCE.getPref("SELFIEMANDATORYFRAUDUSERFLAG", 0, MmatchApplication.getContext()) as Int
                                val takeSelfieStatus = StoreSharedPrefData.INSTANCE.getPref("TAKESELFIESTATUS", "0", MmatchApplication.getContext()) as String

                                if (takeSelfieStatus == ConstantsNew.photoUnderValidation && forcedSelfie == 1) {
                                    val intent = Intent(this, EditProfileActivity::class.java)
                                    intent.putExtra("FROM_SELFIEREJECTDIALOG", true)
                                    startActivity(intent)
                                    finish()
                                    return
                                }

                                registrationFlowFlag = SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int

                                val proCompleteState = if (registrationFlowFlag == 1) ConstantsNew.getProCompleteState(this)
                                else ConstantsNew.getProCompleteStateForEditProfile(this)

                                val selfiephotoCount = StoreSharedPrefData.INSTANCE.getPref("availablePhotoCount", 0, this) as Int

                                // Go to Home Screen
                                if (proCompleteState == "") {
                                    val nextActivity: Intent

                                    if (selfiephotoCount != 1) {
                                        nextActivity = Intent(this, HomeScreenNew::class.java)
                                    } else {
                                        nextActivity = Intent(this, PhotoActivity::class.java)
                                        nextActivity.putExtra("PhotoLandFrom", "Login")
                                        nextActivity.putExtra("PhotoLand", ConstantsNew.addMorePhotoField)
                                    }

                                    startActivity(nextActivity)
                                    finish()
                                    return
                                }

                                if (proCompleteState == regOnePage || proCompleteState == addPhotoField || proCompleteState == takeSelfieField)  {
                                    if (proCompleteState == regOnePage) {
                                        // Basic Registration page
                                        basicRegPage = proCompleteState
                                        inflateRegPage()
                                    } else if (proCompleteState == addPhotoField) {
                                        val nextActivity = Intent(this, PhotoActivity::class.java)
                                        nextActivity.putExtra("PhotoLand", ConstantsNew.addPhotoField)

                                        if (ConstantsNew.proCompleteList[1] == "2" || ConstantsNew.proCompleteList[2] == "2")
                                            nextActivity.putExtra("PhotoRejection", true)

                                        nextActivity.putExtra("PhotoLandFrom", "Login")
                                        startActivity(nextActivity)
                                        finish()
                                    } else if (proCompleteState == takeSelfieField) {
                                        val nextActivity = Intent(this, PhotoActivity::class.java)
                                        nextActivity.putExtra("PhotoLand", ConstantsNew.takeSelfieField)

                                        if (ConstantsNew.proCompleteList[1] == "2" || ConstantsNew.proCompleteList[2] == "2")
                                            nextActivity.putExtra("PhotoRejection", true)

                                        nextActivity.putExtra("PhotoLandFrom", "Login")
                                        startActivity(nextActivity)
                                        finish()
                                    }
                                } else {
                                    val nextActivity: Intent
                                    if (registrationFlowFlag != 1) {
                                        nextActivity = Intent(this, HomeScreenNew::class.java)
                                    } else {
                                        nextActivity = Intent(this, UsableProfileRegActivity::class.java)
                                        if(!ConstantsNew.checkFreshRegIncomplete()) {
                                            nextActivity.putExtra("MatchesLand", proCompleteState)
                                        }
                                    }

                                    startActivity(nextActivity)
                                    finish()
                                }
                            } else {
                                mBinding.errorNote.visibility = View.VISIBLE
                                mBinding.errorNote.text = parser?.MSG
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    }

                    fbRegOnePage -> if (response.reqType == RequestTypeNew.FB_LOGIN) {
                        dismissProgress()
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, SingleLoginParserNew::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                ConstantsNew.saveObjectPref("PACKAGES", parser.PACKAGES)
                                ConstantsNew.saveObjectPref("PACKAGEFEATURES", parser.PACKAGEFEATURES)
                                AnalyticsManager.setCustomDimensions(this)

                                var prostate = "0~0~0^0~0~0~0~0~0~0~0~0~0~0~0~0~0~0^0~0~0"

                                if (!parser.REDIRECT.isNullOrEmpty())
                                prostate = parser.REDIRECT!!

                                ConstantsNew.setProCompletenssString(prostate)
                                ConstantsNew.profileCompletenessState()

                                ConstantsNew.saveCommonValues(parser, this)

                                registrationFlowFlag = SharedDataFile.sharedDataContext().getPref("REGISTRATIONFLOWFLAG", 1) as Int

                                if (registrationFlowFlag == 1) {
                                    goToUsableRegPage()
                                } else {
                                    goToAddPhotoPage()
                                }
                                return
                            } else {
                                Toast.makeText(applicationContext, parser?.MSG, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                        redirectLoginPage()
                    } else {
                        if (response.responseType == 1) {
                            val parser = response.response?.let { RetroConnectNew.getInstance().dataConvertor(it, RegisterParser::class.java) }
                            if (parser != null && parser.RESPONSECODE == 1 && parser.ERRCODE == 0) {
                                val fbUserId = StoreSharedPrefData.INSTANCE.getPref("fbUserId", "", this) as String
                                val fbToken = StoreSharedPrefData.INSTANCE.getPref("fbToken", "", this) as String

                                showProgress()
                                mViewModel.fbLoginApiCall(fbUserId, fbToken)
                            } else {
                                dismissProgress()
                                mBinding.errorNote.visibility = View.VISIBLE
                                mBinding.errorNote.text = parser?.MSG
                            }
                        } else {
                            dismissProgress()
                            Toast.makeText(applicationContext, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun regFieldStateCheck() {

        if (basicRegPage == regOnePage) {
            val fName = mBinding.regField1Et.text.toString()
            val lName = mBinding.regField3Et.text.toString()
            val dobField = mBinding.dobRegFieldTv.text.toString()
            val maleField = mBinding.regFieldGenderMale.text.toString()
            val femaleField = mBinding.regFieldGenderFemale.text.toString()

            mBinding.regField1Et.setText(fName)
            mBinding.regField3Et.setText(lName)
            if ((maleField == "Male") && (femaleField == "Female") && (dobField == "")) {
                mBinding.dobRegFieldTv.visibility = View.VISIBLE
                mBinding.regFieldGenderMale.visibility = View.VISIBLE
                mBinding.regFieldGenderFemale.visibility = View.VISIBLE
                mBinding.regField1EtLay.visibility = View.VISIBLE
                mBinding.regField3EtLay.visibility = View.VISIBLE
                mBinding.dobRegFieldTv.text = getLegacyDateFormat(System.currentTimeMillis(), "dd/MM/yyyy")
            } else {
                mBinding.dobRegFieldTv.visibility = View.VISIBLE
                mBinding.dobRegFieldTv.text = dobField
                mBinding.regFieldGenderMale.text = maleField
                mBinding.regFieldGenderFemale.text = femaleField
            }
        } else {
            mBinding.regField1Et.setText("")
            mBinding.regField2Et.setText("")
            mBinding.regField3Et.setText("")
            mBinding.regField4Et.setText("")
            mBinding.regField5Et.setText("")
            mBinding.dobRegFieldTv.text = ""
            mBinding.regFieldGenderMale.text = getString(R.string.male)
            mBinding.regFieldGenderFemale.text = getString(R.string.female)
            genderValue = ""

        }
    }


}
