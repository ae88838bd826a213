/*
 * Runs the identity library end to end from command-line arguments. The first argument yields an
 * account id; that id and the same argument yield a session id and a user access token, which is
 * encoded and then decoded back. The second and third arguments become the service name and secret
 * for a service-to-service token, and the same secrets are needed to encode and to decode it.
 * Fewer than three arguments end the run with an ArrayIndexOutOfBoundsException.
 */
import ru.dordania.commons.identity.AccountIdGenerator;
import ru.dordania.commons.identity.ServiceToServiceToken;
import ru.dordania.commons.identity.SessionIdGenerator;
import ru.dordania.commons.identity.Token;
import ru.dordania.commons.identity.service.to.service.ServicesSecrets;

/**
 * Example caller of the library: ids, a user access token and a service-to-service token
 * Arguments: unique value, service name, service secret
 */
public class Example {
	public static void main(String[] args) {
		String accountId = AccountIdGenerator.createAccountId(args[0]);
		System.out.println("account id: " + accountId);
		System.out.println("session id: " + SessionIdGenerator.createId(args[0], accountId));

		String encoded = Token.createAccessToken(accountId, "phone", "1.0", "android", "14", "1080x2400").encode();
		System.out.println("access token: " + encoded);
		System.out.println("decoded: " + Token.decode(encoded));

		// Each accessor reads args when it is called, and the anonymous class can capture args
		// because args is never reassigned.
		ServicesSecrets secrets = new ServicesSecrets() {
			public String serviceName() {
				return args[1];
			}

			public String serviceSecret() {
				return args[2];
			}
		};
		String serviceToken = ServiceToServiceToken.createAccessToken(secrets).encode(secrets);
		System.out.println("service token: " + serviceToken);
		ServiceToServiceToken decoded = ServiceToServiceToken.decode(serviceToken, secrets);
		System.out.println("decoded: service=" + decoded.getServiceName() + ", expires in " + decoded.getExpiresIn() + " s");
	}
}
