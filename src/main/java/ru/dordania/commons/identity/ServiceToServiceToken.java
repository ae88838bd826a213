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
import ru.dordania.commons.identity.service.to.service.ServicesSecrets;

/**
 * Class for create encoded service to service token
 */
public class ServiceToServiceToken {
	private static final int CURRENT_VERSION = 1;	// version
	public static final int ACCESS_TOKEN_EXPIRATION = 600;	// expiration time for actual tokens
	private String serviceName;
	private Date creationTime;
	private Date expirationTime;

	public ServiceToServiceToken(){
	}

	/**
	 * Method to create token class object by byte array
	 *
	 * @param tokenByteArray - presentation of token
	 */
	private ServiceToServiceToken(byte[] tokenByteArray) {
		ServiceToServiceToken tmpToken = new ServiceToServiceToken();
		Schema<ServiceToServiceToken> tokenSchema = RuntimeSchema.getSchema(ServiceToServiceToken.class);
		ProtostuffIOUtil.mergeFrom(tokenByteArray, tmpToken, tokenSchema);
		serviceName = tmpToken.serviceName;
		creationTime = tmpToken.creationTime;
		expirationTime = tmpToken.expirationTime;
	}

	/**
	 * Constructor of token class object
	 *
	 * @param serviceName - name of the service the token is issued for
	 */
	private ServiceToServiceToken(String serviceName) {
		this.serviceName = serviceName;
		this.creationTime = DateTime.now().toDate();
		this.expirationTime = new DateTime(creationTime).plusSeconds(ACCESS_TOKEN_EXPIRATION).toDate();
	}

	/**
	 * Method to create actual token with set params
	 *
	 * @param secret - {@link ServicesSecrets} object with all params
	 * @return created token
	 */
	public static ServiceToServiceToken createAccessToken(ServicesSecrets secret) {
		return new ServiceToServiceToken(secret.serviceName());
	}

	/**
	 * Decoding method by string token presentation
	 *
	 * @param encodedToken token in Base16 string format
	 * @param secret - {@link ServicesSecrets} object with the service secret
	 * @return decoded token
	 * @throws UnauthorizedException in case invalid parameters
	 */
	public static ServiceToServiceToken decode(String encodedToken, ServicesSecrets secret) {
		if (encodedToken == null || encodedToken.isEmpty()) {
			throw new UnauthorizedException("Empty or null Access Token", null);
		}
		try {
			Crypt crypt = new Crypt("CRYPT_KEY_PLACEHOLDER", secret.serviceSecret());
			byte[] serialized = verifyAndRemoveSignature(
					crypt.decrypt(symmetricScramble(Base16Coder.decodeBytes(encodedToken))));
			return new ServiceToServiceToken(serialized);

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
				throw new UnauthorizedException("Failed to deserialize service to service token, attempted tampering.", null);
			}
		}
		return encodedValueWithoutSignature;
	}

	/**
	 * Method for encoding
	 *
	 * @param secret - required parameters
	 * @return Base16 form of token
	 */
	public String encode(ServicesSecrets secret) {
		//object for serialization
		Schema<ServiceToServiceToken> tokenSchema = RuntimeSchema.getSchema(ServiceToServiceToken.class);
		//buffer for serialized data
		LinkedBuffer buffer = LinkedBuffer.allocate(LinkedBuffer.DEFAULT_BUFFER_SIZE);
		try {
			// creating cipher
			Crypt crypt = new Crypt("CRYPT_KEY_PLACEHOLDER", secret.serviceSecret());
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
		long diff = new DateTime(expirationTime).getMillis() - new DateTime(creationTime).getMillis();
		return (int)(diff/1000);
	}

	public String getServiceName() {
		return serviceName;
	}

	public DateTime getCreationTime() {
		return new DateTime(creationTime);
	}

	public DateTime getExpirationTime() {
		return new DateTime(expirationTime);
	}
}
