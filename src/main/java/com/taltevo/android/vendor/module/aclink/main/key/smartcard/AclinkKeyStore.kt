package com.taltevo.android.vendor.module.aclink.main.key.smartcard

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.taltevo.android.app.TaltevoApp
import java.security.KeyPairGenerator
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/*
 * The phone's side of the Bluetooth door keys: the key data handed to the door-lock protocol,
 * the phone's BLE token, and the codes and crypto that the keys are loaded with.
 */

/** The key kinds of a door authorization. */
enum class AuthTypeType(val code: Byte) {
    NORMAL_PASSWORD(0), INNER_PASSWORD(1), PERMANENT_CARD(2), TEMP_CARD(3), TEMP_PASSWORD(4), CHENGMUTONG(5), TEMP_KEY(6)
}

/** The door-lock protocols. */
enum class AclinkType { ZUOLIN, LINGLING }

/** How the phone opens a door: remotely, over Bluetooth first, or remotely first. */
enum class AclinkConnectionStrategy { REMOTE_ALWAYS, BLUETOOTH_FIRST_DOOR_ACCESS, REMOTE_FIRST }

enum class AclinkBluetoothState { BT_ERROR, BT_ENABLED, BT_DISABLED }

/** The template of a temporary key: shown as an image or as text. */
enum class EndSoftKeyMode(val code: Byte) {
    TEXT(0), IMAGE(1);

    companion object {
        @JvmStatic
        fun getType(code: Byte?): EndSoftKeyMode? = values().find { it.code == code }
    }
}

object AclinkDoorKeyStatus {
    const val VALID: Byte = 1
}

/** The names under which key data is handed to the door-lock protocol. */
object ProjectionCodec {
    const val PK_CRYPTO_KEY = "cryptoKey"
    const val PK_PASSWORD = "password"
    const val PK_KEY = "key"
    const val PK_AESIV = "aesIv"
    const val PK_RSAIV = "rsaIv"
}

/** One key as the door-lock protocol takes it. */
class SdkMyKeyData {
    var aclinkType: AclinkType? = null
    var cryptokey: String? = null
    var password: String? = null
    var key: String? = null
    var rsaIv: String? = null
}

/** The loaded keys and the phone's BLE token. */
object aclink {
    val keyDatas: MutableMap<String, String?> = HashMap()
    val myKeyDataList: MutableList<SdkMyKeyData> = ArrayList()
    var bleToken: ByteArray = ByteArray(0)
}

/** The outcome of building the phone's key pair. */
class BuildResult(val isFailure: Boolean, val message: String?)

object AclinkUtils {

    /**
     * Makes the phone's RSA key pair once; its BLE token is the first 6 bytes of the SHA-256 of
     * the public key.
     */
    fun buildRsaKey(application: Application): BuildResult = try {
        if (aclink.bleToken.isEmpty()) {
            val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
            aclink.bleToken = MessageDigest.getInstance("SHA-256").digest(pair.public.encoded).copyOf(6)
        }
        BuildResult(false, null)
    } catch (e: Exception) {
        BuildResult(true, e.message)
    }

    /** A permanent card's code: kind 01, then the phone's token. */
    fun buildCardCode(macAddress: String?): String = "01" + (macAddress ?: "").uppercase()

    /** A temporary card's code: kind 02, the phone's token, then the card number in 8 hex digits. */
    fun buildTempCardCode(macAddress: String?, cardNo: Long): String =
        "02" + (macAddress ?: "").uppercase() + "%08X".format(cardNo)
}

object CryptoUtils {
    class Input(val key: ByteArray, val iv: ByteArray)

    /** AES-CBC of the IV under the key, in hex; null when the key or IV does not fit AES. */
    fun encrypt(input: Input): String? = try {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(input.key, "AES"), IvParameterSpec(input.iv))
        bytes2Hex(cipher.doFinal(input.iv))
    } catch (e: Exception) {
        null
    }

    fun bytes2Hex(bytes: ByteArray?): String? = bytes?.joinToString("") { "%02x".format(it) }
}

object EncryptUtils {
    fun base64Decode(text: String?): ByteArray = Base64.decode(text ?: "", Base64.NO_WRAP)
}

object NetworkUtils {
    fun isNetworkConnected(context: Context): Boolean = TaltevoApp.getNetHelper().isConnected
}

object BluetoothUtils {
    fun isBleSupported(): Boolean {
        val context = TaltevoApp.getContext()
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) &&
                (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter != null
    }
}

object AclinkCommon {
    val bluetoothState = MutableLiveData<AclinkBluetoothState>()

    fun isBtEnabled(): Boolean =
        (TaltevoApp.getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.isEnabled == true
}

/** Whether a key's extra fields hold anything. */
fun JsonObject.isNotEmpty(): Boolean = size() > 0
