package api;

import fr.torrolix.catp.repo.model.ListStatus;
import fr.torrolix.catp.repo.model.SubscribeReponse;

import ni.h_2;
import ni.m_2;

import of.awh_2;

public interface PushService {

    /**
     * Every push call sends the same five info fields, and callers must supply each one.
     */
    @h_2("push/subscribe/unsubscribe")
    awh_2<SubscribeReponse> unsubscribe(@m_2("appinfo") String appInfo,
                                        @m_2("terminalinfo") String terminalInfo,
                                        @m_2("securityinfo") String securityInfo,
                                        @m_2("localinfo") String localInfo,
                                        @m_2("notifinfo") String notifInfo);

    /**
     * The leading slash resolves this path from the host root, unlike the other push paths, which
     * resolve below the push base URL.
     */
    @h_2("/push/subscribe/channels")
    awh_2<ListStatus> getChannels(@m_2("appinfo") String appInfo,
                                  @m_2("terminalinfo") String terminalInfo,
                                  @m_2("securityinfo") String securityInfo,
                                  @m_2("localinfo") String localInfo,
                                  @m_2("notifinfo") String notifInfo);

    /**
     * subscribe and subscribeChannels post to the same path with the same six parameters. The two
     * names produce identical requests.
     */
    @h_2("push/subscribe/subscribe")
    awh_2<SubscribeReponse> subscribe(@m_2("appinfo") String appInfo,
                                      @m_2("terminalinfo") String terminalInfo,
                                      @m_2("securityinfo") String securityInfo,
                                      @m_2("localinfo") String localInfo,
                                      @m_2("notifinfo") String notifInfo,
                                      @m_2("channels") String channels);

    @h_2("push/subscribe/subscribe")
    awh_2<SubscribeReponse> subscribeChannels(@m_2("appinfo") String appInfo,
                                              @m_2("terminalinfo") String terminalInfo,
                                              @m_2("securityinfo") String securityInfo,
                                              @m_2("localinfo") String localInfo,
                                              @m_2("notifinfo") String notifInfo,
                                              @m_2("channels") String channels);

}
