package com.belnonex.storagesystem.evcp.data;

import java.util.List;

/**
 * VASAプロバイダ登録・削除サービス
 *
 */
public interface RegistrationVasaProviderService {
    
    /**
     * VASAプロバイダを取得する
     * 
     * @return Vasaサーバ情報データ
     */
    VasaServerInfoResult getVasaProvider();

    /**
     * VASAプロバイダを登録する
     * 
     * @param ip IPアドレス
     * @param name プロバイダ名
     * @return Vasaサーバ情報
     */
    VasaServerInfoResult addVasaProvider(String ip, String name);
      
    /**
     * VASAプロバイダを削除する
     * 
     * @param ipAddrList IPアドレスリスト
     * @return Vasaサーバ情報
     */
    VasaServerInfoResult deleteVasaProvider(List<String> ipAddrList);
}
