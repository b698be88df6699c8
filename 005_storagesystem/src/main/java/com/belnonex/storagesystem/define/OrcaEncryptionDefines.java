package com.belnonex.storagesystem.define;

public interface OrcaEncryptionDefines {

	int LICENSE_NO						= 0;		//User's License which is set to encrypt	
	int LICENSE_YES						= 1;		//User's License which is set to encrypt	

	/**
	 * The methods are 1 and 2. No method is defined as 0.
	 */
	int METHOD_FUJITSU					= 0x0001;	//User's encryption policy(Method of Fujitsu)
	int METHOD_AES						= 0x0002;	//User's encryption policy(AES method)

	int ENCRYPT_FLAG_NOT_ENCRYPTION		= 0;		//Not encrypt
	int ENCRYPT_FLAG_ENCRYPTION			= 1;		//Encrypted

	int ENCRYPT_STATUS_UNOPERATING		= 0;		//Not operating	
	int ENCRYPT_STATUS_UNDER_ENCRYPTING	= 1;		//Data being encrypted	
	int ENCRYPT_STATUS_UNDER_DECRYPTING	= 2;		//Data being decrypted   
	int ENCRYPT_STATUS_UNDER_CHANGE_ENCRYPTION_KEY	= 3;//Changing encryption key
	
	/**
	 * Modes are 1 and 2, unlike ENCRYPT_FLAG_*, which use 0 and 1.
	 */
	int MODE_ENCRTPTION					= 1;	//Encryption Mode  
	int MODE_DECRTPTION					= 2;	//Decryption Mode   
	
}
