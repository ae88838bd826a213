package ru.dordania.commons.identity;

import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.ProtostuffIOUtil;
import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.runtime.RuntimeSchema;

import java.util.Arrays;
import java.util.Date;

import org.joda.time.DateTime;

import ru.dordania.commons.exceptions.UnauthorizedException;
import ru.dordania.commons.identity.codec.Base16Coder;
import ru.dordania.commons.identity.codec.Crypt;
import ru.dordania.commons.identity.codec.Hash;

public class Token {
	private static Crypt crypt = new Crypt("CRYPT_KEY_PLACEHOLDER", "TOKEN_SECRET_PLACEHOLDER");

	private static final int CURRENT_VERSION = 1;	// version
	public static final int ACCESS_TOKEN_EXPIRATION = 3600;	// expiration time for actual tokens
	private String					accountId;
	private Date					creationTime;
	private Date					expirationTime;
	private Device client = null;

	public static class Device {
		private String deviceType;
		private String clientVersion;
		private String os;
		private String osVersion;
		private String display;

		public Device(String deviceType, String clientVersion,
					  String os, String osVersion, String display) {
			if (deviceType == null) {
				deviceType = "";
			}
			if (clientVersion == null) {
				clientVersion = "";
			}
			if (os == null) {
				os = "";
			}
			if (osVersion == null) {
				osVersion = "";
			}
			if (display == null) {
				display = "";
			}
			this.deviceType = deviceType;
			this.clientVersion = clientVersion;
			this.os = os;
			this.osVersion = osVersion;
			this.display = display;
		}

		public boolean equals(Device other) {
			if (!clientVersion.equals(other.clientVersion)) {
				return false;
			}
			if (!deviceType.equals(other.deviceType)) {
				return false;
			}
			if (!os.equals(other.os)) {
				return false;
			}
			if (!osVersion.equals(other.osVersion)) {
				return false;
			}
			if (!display.equals(other.display)) {
				return false;
			}
			return true;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof Device && equals((Device) other);
		}

		@Override
		public int hashCode() {
			return toString().hashCode();
		}

		@Override
		public String toString() {
			StringBuffer buffer = new StringBuffer();
			buffer.append("clientVersion=");
			buffer.append(clientVersion);
			buffer.append("os=");
			buffer.append(os);
			buffer.append("osVersion=");
			buffer.append(osVersion);
			buffer.append("deviceType=");
			buffer.append(deviceType);
			buffer.append("display=");
			buffer.append(display);

			return buffer.toString();
		}

	}

	public Token() {
	}
	/**
	 * Method to create token class object by byte array
	 *
	 * @param tokenByteArray - presentation of token
	 */
	private Token(byte[] tokenByteArray) {
		Token tmpToken = new Token();
		Schema<Token> tokenSchema = RuntimeSchema.getSchema(Token.class);
		ProtostuffIOUtil.mergeFrom(tokenByteArray, tmpToken, tokenSchema);
		accountId = tmpToken.accountId;
		creationTime = tmpToken.creationTime;
		expirationTime = tmpToken.expirationTime;
		client = tmpToken.client;
	}

	/**
	 * Constructor of Token class object
	 *
	 * @param accountId
	 *            - parameter from which we get account id
	 */
	private Token(String accountId) {
		this.accountId = accountId;
		DateTime nowTime = DateTime.now();
		this.creationTime = nowTime.toDate();
		this.expirationTime = nowTime.plusSeconds(ACCESS_TOKEN_EXPIRATION).toDate();
	}

	/**
	 * Method to create actual token with set params
	 *
	 * @param accountId - account id
	 * @return created token
	 */
	public static Token createAccessToken(String accountId, String deviceType, String clientVersion, String os, String osVersion, String display) {
		Token token = new Token(accountId);
		token.client = new Device(deviceType, clientVersion, os, osVersion, display);
		return token;
	}

	public static Token backGroundAccessToke() {
		return createAccessToken("BACKGROUND", "BACKGROUND","BACKGROUND","BACKGROUND","BACKGROUND","BACKGROUND");
	}

	/**
	 * Method to get account id
	 *
	 * @return account id
	 */
	public String getAccountId() {
		return accountId;
	}

	/**
	 * Method to get token creation time
	 *
	 * @return time {@link Date}
	 */
	public Date getCreationTime() {
		return creationTime;
	}

	/**
	 * Method to get token expiration time
	 *
	 * @return time {@link Date}
	 */
	public Date getExpirationTime() {
		return expirationTime;
	}

	/**
	 * Method to check to need update
	 *
	 * @return true if token is expired
	 */
	public boolean isExpired() {
		return new DateTime(expirationTime).isBefore(DateTime.now());
	}

	/**
	 * Method to get expire time in seconds
	 *
	 * @return time in seconds
	 */
	public int getExpiresIn() {
		long diff = this.expirationTime.getTime() - this.creationTime.getTime();
		return (int)(diff/1000);
	}

	public String getDeviceType() {
		return client.deviceType;
	}

	public String getClientVersion() {
		return client.clientVersion;
	}

	public String getOs() {
		return client.os;
	}

	public String getOsVersion() {
		return client.osVersion;
	}

	public String getDisplay() {
		return client.display;
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	public boolean equals(Token other) {
		if (!accountId.equals(other.accountId)) {
			return false;
		}

		if (!expirationTime.equals(other.expirationTime)) {
			return false;
		}

		if (!creationTime.equals(other.creationTime)) {
			return false;
		}

		if (client != null && other.client != null) {
			if (!client.equals(other.client)) {
				return false;
			}
		} else if (client != null || other.client != null) {
			return false;
		}
		return true;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Token && equals((Token) other);
	}

	@Override
	public String toString() {
		StringBuffer b = new StringBuffer();
		b.append("accountId=");
		b.append(accountId);
		b.append(", expiration=");
		b.append(expirationTime);
		b.append(", creation=");
		b.append(creationTime);
		b.append(", client=");
		if (client != null) {
			b.append(client.toString());
		} else {
			b.append("null");
		}
		return b.toString();
	}

	/**
	 * Decoding method by string token presentation
	 *
	 * @param encodedToken token in Base16 string format
	 * @return decoded token
	 * @throws UnauthorizedException in case invalid parameters
	 */
	public static Token decode(String encodedToken) {
		if (encodedToken == null || encodedToken.isEmpty()) {
			throw new UnauthorizedException("Empty or null Access Token", null);
		}
		try {
			byte[] serialized = verifyAndRemoveSignature(
					crypt.decrypt(symmetricScramble(Base16Coder.decodeBytes(encodedToken))));
			return new Token(serialized);

		} catch (Exception e) {
			throw new UnauthorizedException("Decode access token failed", e, null);
		}
	}

	private static byte[] symmetricScramble(byte[] value) {
		for (int i = 0; i < value.length; i++) {
			value[i] ^= (0x4F + (i * 12)) & 0xFF;
		}
		return value;
	}

	/**
	 * Method for signature verification
	 *
	 * @param encodedValueWithSignature encoded token with signature
	 * @return byte array without signature
	 * @throws UnauthorizedException in case of tampering
	 */
	private static byte[] verifyAndRemoveSignature(byte[] encodedValueWithSignature) {
		byte[] signature = new byte[16];
		int length = encodedValueWithSignature.length;
		for (int i = 0; i < 8; i++) {
			signature[i] = encodedValueWithSignature[length - i - 1];
			signature[i + 8] = encodedValueWithSignature[i];
		}
		byte[] encodedValueWithoutSignature = Arrays.copyOfRange(encodedValueWithSignature, 8, length - 8);
		// calculate hash of token
		byte[] calculatedSignature = Hash.sha1.hash(encodedValueWithoutSignature);
		// compare signature in token and calculated
		for (int i = 0; i < 16; i++) {
			if (signature[i] != calculatedSignature[i]) {
				throw new UnauthorizedException("Failed to deserialize token, attempted tampering.", null);
			}
		}
		return encodedValueWithoutSignature;
	}

	/**
	 * Method for encoding
	 *
	 * @return Base16 form of token
	 */
	public String encode() {
		//object for serialization
		Schema<Token> tokenSchema = RuntimeSchema.getSchema(Token.class);
		//buffer for serialized data
		LinkedBuffer buffer = LinkedBuffer.allocate(LinkedBuffer.DEFAULT_BUFFER_SIZE);
		try {
			// serialization of token
			byte[] serialized = ProtostuffIOUtil.toByteArray(this, tokenSchema, buffer);
			// token encoding by scrambler, cipher and Base16 codec
			return Base16Coder.encodeBytes(symmetricScramble(crypt.encrypt(signAndAddSignature(serialized))));
		} finally {
			buffer.clear();
		}
	}

	/**
	 * Signature computation and signing
	 *
	 * @param encodedValueWithoutSignature byte array to sign
	 * @return byte array with added signature
	 */
	private static byte[] signAndAddSignature(byte[] encodedValueWithoutSignature) {
		byte[] encodedValueWithSignature = new byte[encodedValueWithoutSignature.length + 16];
		// get hash
		byte[] calculatedSignature = Hash.sha1.hash(encodedValueWithoutSignature);
		int length = encodedValueWithSignature.length;
		// add into start and end
		for (int i = 0; i < 8; i++) {
			encodedValueWithSignature[length - i - 1] = calculatedSignature[i];
			encodedValueWithSignature[i] = calculatedSignature[i + 8];
		}
		System.arraycopy(encodedValueWithoutSignature, 0, encodedValueWithSignature, 8,
				encodedValueWithoutSignature.length);
		return encodedValueWithSignature;
	}

}
