/*
 * Backs the user-information screen. It answers four requests from the view: whether the add-user
 * action is allowed, what a looked-up account holds, a refreshed list of notices, and the notices
 * already stored. Account lookups chain three remote calls through RxJava `flatMap`, and each call
 * fills in the same `UserInfoViewBean` before it reaches the view. Notice refreshes merge the
 * server list with rows in `NoticeRepository` by notice id, keeping the local read and deleted
 * marks where they still apply. Each method that subscribes adds its `Subscription` to the
 * inherited `subscriptions`. Work starts on the io scheduler and results arrive on the Android
 * main thread, where the view is called.
 */
package com.mivinex.huhutong.userinfo.presenter;

import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.mivinex.huhutong.common.UserSession;
import com.mivinex.huhutong.model.bean.BdCustInfoBean;
import com.mivinex.huhutong.model.bean.BdUserInfoBean;
import com.mivinex.huhutong.model.bean.CustInfoBean;
import com.mivinex.huhutong.model.bean.NoticeBean;
import com.mivinex.huhutong.model.bean.OffersInfoBean;
import com.mivinex.huhutong.model.bean.RegoinBean;
import com.mivinex.huhutong.model.bean.UserInfoBean;
import com.mivinex.huhutong.model.db.NoticeRepository;
import com.mivinex.huhutong.model.db.entity.Notice;
import com.mivinex.huhutong.model.http.ApiManager;
import com.mivinex.huhutong.model.http.subscriber.ResponseSubscriber;
import com.mivinex.huhutong.util.DateUtils;
import com.mivinex.huhutong.util.ResponseCodeUtils;
import com.mivinex.huhutong.view.bean.FunctionListViewBean;
import com.mivinex.huhutong.view.bean.OfferOrderViewBean;
import com.mivinex.huhutong.view.bean.ResInfoListViewBean;
import com.mivinex.huhutong.view.bean.UserAddInfoViewBean;
import com.mivinex.huhutong.view.bean.UserInfoViewBean;
import com.mivinex.huhutong.view.bean.UserLocationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>文件描述：获取数据进行数据处理（向Model层请求获取需要的数据，并且将获取的数据给View去刷新显示）<p>
 */
public class UserInfoPresenter extends UserListContract.UserListPresenter {

    /**
     * Session singleton. It provides the function list for the permission check and the system
     * user code used to request notices.
     */
    private final UserSession       userSession      = UserSession.getInstance();
    /**
     * Remote API singleton. Every network request in this presenter goes through it, including the
     * region lookups made for each BD offer.
     */
    private final ApiManager        remoteRepository = ApiManager.getInstance();
    /**
     * Local notice store. `refreshNotices` reads and writes it, `loadNotices` reads it, and
     * `markNoticeRead` updates it.
     */
    private final NoticeRepository   noticeDb         = NoticeRepository.getInstance();


    /**
     * `Observable.just` reads the session's function list at once, on the calling thread. The io
     * and main-thread schedulers only decide where that already-read list is emitted and handled,
     * so the permission answer reflects the session as it was when this method was called.
     */
    @Override
    public void checkAddUserPermission() {
       //检查是否拥有功能码2191
        subscriptions.add(
                Observable.just(userSession.getFunctionList())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<List<FunctionListViewBean>>(true) {
                            @Override
                            protected void onSuccess(List<FunctionListViewBean> beans) {
                                // Scans the cached functions in order. With an empty list the loop
                                // never runs and the view is told the permission is absent.
                                for(FunctionListViewBean functionListViewBean : beans){
                                    // The code is compared as a string, so only an exact "2191"
                                    // counts. A code such as " 2191" or "02191" does not match.
                                    if(functionListViewBean.getFunctionCode().equals("2191")){
                                        getView().showAddUserPermission(true);
                                        // The early return stops at the first match, so the view
                                        // gets exactly one answer: `true` here or `false` after
                                        // the loop.
                                        return;
                                    }
                                }
                                // Reached only when no function in the list carries the code.
                                getView().showAddUserPermission(false);
                            }
                        })
        );

    }



    /**
     * 标记为已读
     */
    @Override
    public void markNoticeRead(Notice notice) {
        // Runs synchronously on the caller's thread; no scheduler is involved. What it changes in
        // storage is decided by `NoticeRepository`.
        noticeDb.markRead(notice);
    }


    /**
     * Account length selects the source. An account of exactly 16 characters goes through the BD
     * chain, which uses getBdCustInfo, getBdUserInfo and then getBdOffersInfo. Any other length,
     * such as 15 or 17, goes through the getCustInfo, getUserInfo and getOffersInfo chain. In both
     * chains the three requests run one after another and fill the same UserInfoViewBean; when no
     * customer is found, the last two are not sent and the view gets the bean with no record.
     */
    @Override
    public void queryUserInfo(final String account,final boolean isHsm) {
        // The spinner is shown before either branch sends a request. In the code here it is hidden
        // in the `onSuccess` handlers of the final subscribers.
        getView().showLoading();
        //16位账号查询BD信息
        if (account.length() == 16) {
            //BD客户信息
            Subscription subscription = remoteRepository.getBdCustInfo(account,isHsm)
                    .flatMap(new Func1<BdCustInfoBean, Observable<UserInfoViewBean>>() {
                           @Override
                           public Observable<UserInfoViewBean> call(BdCustInfoBean bdCustInfoBean) {
                               // Delegates to the helper below so that the mapping can be read on
                               // its own. The helper returns a one-item `Observable`, as `flatMap`
                               // requires.
                               return mapBdCustInfo(bdCustInfoBean);
                           }

                           // Builds the bean that the next two stages keep filling. Only the first
                           // customer in the response is used, and the BD flag is set only when
                           // one is found. The result goes through the inherited `checkResult`
                           // before it is emitted.
                           public Observable<UserInfoViewBean> mapBdCustInfo(BdCustInfoBean bdCustInfoBean) {
                               //先填充一部分数据--传递给下层作为参数进行数据组装
                               final UserInfoViewBean userInfoViewBean = new UserInfoViewBean();
                               // Each stage overwrites the result code and message. When all three
                               // requests run, the view sees the code and message of the offers
                               // response. When the chain stops early, it sees those of the
                               // customer response.
                               userInfoViewBean.setResultCode(bdCustInfoBean.getResultCode());
                               userInfoViewBean.setMsg(bdCustInfoBean.getResultMessage());

                               List<BdCustInfoBean.ResultDataBean.CustInfoListBean> custInfoList
                                       = bdCustInfoBean.getResultData().getCustInfoList();
                               // A null or empty list leaves the BD bean null. The two later
                               // stages test that null to decide whether to skip their requests.
                               if (custInfoList != null && custInfoList.size() > 0) {
                                   // Extra customers in the response are ignored. Index 0 is the
                                   // only one shown.
                                   BdCustInfoBean.ResultDataBean.CustInfoListBean cl = custInfoList.get(0);
                                   UserInfoViewBean.BdInfoViewBean bd = new UserInfoViewBean.BdInfoViewBean();
                                   bd.setCustStatus(Integer.valueOf(cl.getCustStatus()));
                                   bd.setCustId(cl.getCustId());
                                   bd.setCustName(cl.getCustName());
                                   bd.setCustStatusName(cl.getCustStatusName());
                                   bd.setOwnType(cl.getOwnType());
                                   bd.setOwnTypeName(cl.getOwnTypeName());
                                   bd.setOwnerGrade(cl.getOwnerGrade());
                                   bd.setOwnerGradeName(cl.getOwnerGradeName());
                                   bd.setCusPhone(cl.getCusPhone());
                                   bd.setContactPhone(cl.getContactPhone());
                                   bd.setBirthday(cl.getBirthday());
                                   bd.setContactPost(cl.getContactPost());
                                   bd.setContactAddress(cl.getContactAddress());
                                   // Attaching the BD bean here is what lets the user and offers
                                   // stages run. They test `getBdInfoViewBean()` for null.
                                   userInfoViewBean.setBdInfoViewBean(bd);
                                   userInfoViewBean.setBd(true);
                               }

                               // The bean is already complete for this stage, so it is wrapped
                               // with `Observable.just` and no further work is deferred.
                               return Observable.just(checkResult(userInfoViewBean));
                           }
                       }

                    ).flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                                @Override
                                public Observable<UserInfoViewBean> call(UserInfoViewBean userInfoViewBean) {
                                    // With no customer found there is no user to look up: the bean
                                    // goes on as it is, with no BD bean and no BD mark.
                                    if (userInfoViewBean.getBdInfoViewBean() == null) return Observable.just(userInfoViewBean);
                                    // A customer was found, so the second request is made and its
                                    // data is merged into the same bean.
                                    return loadBdUserInfo(userInfoViewBean);
                                }

                                // Sends the same account and `isHsm` flag as the customer request.
                                // The `map` changes the captured bean in place and emits it again,
                                // so no new bean is made.
                                public Observable<UserInfoViewBean> loadBdUserInfo(final UserInfoViewBean userInfoViewBean) {
                                    return remoteRepository.getBdUserInfo(account,isHsm)
                                            .map(new Func1<BdUserInfoBean, UserInfoViewBean>() {
                                                @Override
                                                public UserInfoViewBean call(BdUserInfoBean bdUserInfoBean) {
                                                    return mapBdUserInfo(bdUserInfoBean);
                                                }

                                                public UserInfoViewBean mapBdUserInfo(BdUserInfoBean bdUserInfoBean) {
                                                    // Overwrites the customer step's code and message
                                                    // with this response's values.
                                                    userInfoViewBean.setResultCode(bdUserInfoBean.getResultCode());
                                                    userInfoViewBean.setMsg(bdUserInfoBean.getResultMessage());

                                                    List<BdUserInfoBean.ReturnListBean> returnLists = bdUserInfoBean.getReturnList();
                                                    // With no user entries, the BD bean keeps only the
                                                    // customer fields. Its id and phone number stay
                                                    // unset by this chain, yet the offers stage still
                                                    // runs and reads them.
                                                    if (returnLists != null && returnLists.size() > 0) {
                                                        BdUserInfoBean.ReturnListBean ul = returnLists.get(0);
                                                        // This step writes into the BdInfoViewBean made in
                                                        // the customer step; it runs only when that step
                                                        // found a customer and so made that bean.
                                                        userInfoViewBean.getBdInfoViewBean().setIdNo(String.valueOf(ul.getIdNo()));
                                                        userInfoViewBean.getBdInfoViewBean().setPhoneNo(ul.getPhoneNo());
                                                        userInfoViewBean.getBdInfoViewBean().setTerminalNo(ul.getTerminalNo());
                                                        userInfoViewBean.getBdInfoViewBean().setOpenTime(ul.getOpenTime());
                                                        userInfoViewBean.getBdInfoViewBean().setUserStatus(ul.getUserStatus());
                                                        userInfoViewBean.getBdInfoViewBean().setUserStatusName(ul.getUserStatusName());
                                                        userInfoViewBean.getBdInfoViewBean().setRunTime(ul.getRunTime());
                                                        userInfoViewBean.getBdInfoViewBean().setAddrStand(ul.getAddrStand());
                                                        userInfoViewBean.getBdInfoViewBean().setAddress(ul.getAddress());
                                                        userInfoViewBean.getBdInfoViewBean().setSmCode(ul.getSmCode());
                                                        userInfoViewBean.getBdInfoViewBean().setSmName(ul.getSmName());

                                                        //userLocationInfo
                                                        UserLocationInfo userLocationInfo = new UserLocationInfo();
                                                        // The location fields are read as raw strings and
                                                        // made blank below. `StringUtils.isEmpty` from
                                                        // utilcode treats both null and "" as empty.
                                                        String electricFence = ul.getUserLocationInfo().getElectricFence();
                                                        String installType   = ul.getUserLocationInfo().getInstallType();
                                                        String pisLatitude   = ul.getUserLocationInfo().getPisLatitude();
                                                        String pisLongitude  = ul.getUserLocationInfo().getPisLongitude();
                                                        String latitude      = ul.getUserLocationInfo().getLatitude();
                                                        String longitude     = ul.getUserLocationInfo().getLongitude();
                                                        // Comes from the add-info part of the entry, not
                                                        // from the location part, but it is stored on the
                                                        // location view bean.
                                                        String outComm       = ul.getUserAddInfo().getOutComm();

                                                        // A non-empty fence value gets the unit "米"
                                                        // appended, so "500" becomes "500米". A null or empty
                                                        // value becomes "".
                                                        userLocationInfo.setElectricFence(StringUtils.isEmpty(electricFence)?"":electricFence+"米");
                                                        // Maps the install type to a label. "0" gives
                                                        // "上门安装", and any other non-empty value, such as "1"
                                                        // or "2", gives "非上门安装". A null or empty value gives
                                                        // "".
                                                        userLocationInfo.setInstallType(StringUtils.isEmpty(installType)?"":installType.equals("0")?"上门安装":"非上门安装");
                                                        // The coordinate and out-communication fields pass
                                                        // through unchanged, except that null becomes "".
                                                        // The view therefore never receives null for these
                                                        // five fields.
                                                        userLocationInfo.setPisLatitude(StringUtils.isEmpty(pisLatitude)?"":pisLatitude);
                                                        userLocationInfo.setPisLongitude(StringUtils.isEmpty(pisLongitude)?"":pisLongitude);
                                                        userLocationInfo.setLatitude(StringUtils.isEmpty(latitude)?"":latitude);
                                                        userLocationInfo.setLongitude(StringUtils.isEmpty(longitude)?"":longitude);
                                                        userLocationInfo.setOutComm(StringUtils.isEmpty(outComm)?"":outComm);
                                                        // Attached only inside the non-empty branch, so a BD
                                                        // bean without user entries has no location info.
                                                        userInfoViewBean.getBdInfoViewBean().setUserLocationInfo(userLocationInfo);


                                                        //userAddInfo
                                                        BdUserInfoBean.ReturnListBean.UserAddInfoBean userAddInfoBean = ul.getUserAddInfo();
                                                        UserAddInfoViewBean userAddInfoViewBean = new UserAddInfoViewBean();
                                                        userAddInfoViewBean.setInstallPersonTell(userAddInfoBean.getInstallPersonTell());
                                                        userInfoViewBean.getBdInfoViewBean().setUserAddInfo(userAddInfoViewBean);

                                                        //BD
                                                        ResInfoListViewBean bdInfo = new ResInfoListViewBean();
                                                        List<BdUserInfoBean.ReturnListBean.ResInfoListBean> infoListBeans = ul.getResInfoList();
                                                        // Only entries whose class is exactly "BDSTB" are
                                                        // used. Other classes, such as "SC" or "STB", are
                                                        // skipped here.
                                                        for (BdUserInfoBean.ReturnListBean.ResInfoListBean rl : infoListBeans) {
                                                            //BDSTB
                                                            if(rl.getResClass().equals("BDSTB")){
                                                                bdInfo.setResClass(rl.getResClass());
                                                                bdInfo.setResTypeName(rl.getResTypeName());
                                                                bdInfo.setResType(rl.getResType());
                                                                bdInfo.setResNo(rl.getResNo());
                                                                bdInfo.setResAddNo(rl.getResAddNo());
                                                                bdInfo.setHsmId(rl.getHsmId());
                                                                // Sets the same shared object on every match. If no
                                                                // BDSTB entry exists, `bdInfo` is never attached.
                                                                userInfoViewBean.getBdInfoViewBean().setBdInfo(bdInfo);
                                                            }
                                                        }
                                                    }
                                                    // The customer bean is emitted again after
                                                    // `checkResult`, now holding the user fields.
                                                    return checkResult(userInfoViewBean);
                                                }
                                            });

                                }

                            }
                    ).flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                        @Override
                        public Observable<UserInfoViewBean> call(UserInfoViewBean userInfoViewBean) {
                            // Same skip as in the previous stage: no customer means no offers
                            // request, and the bean goes to the view as it is.
                            if (userInfoViewBean.getBdInfoViewBean() == null) return Observable.just(userInfoViewBean);
                            return loadBdOffers(userInfoViewBean);
                        }

                        public Observable<UserInfoViewBean> loadBdOffers(final UserInfoViewBean userInfoViewBean) {
                            // The offers request is keyed by the id and phone number that the user
                            // stage wrote into the BD bean.
                            return remoteRepository.getBdOffersInfo(userInfoViewBean.getBdInfoViewBean().getIdNo(),userInfoViewBean.getBdInfoViewBean().getPhoneNo())
                                    .map(new Func1<OffersInfoBean, UserInfoViewBean>() {
                                        @Override
                                        public UserInfoViewBean call(OffersInfoBean offersInfoBean) {
                                            return mapBdOffers(offersInfoBean);
                                        }

                                        public UserInfoViewBean mapBdOffers(OffersInfoBean offersInfoBean) {
                                            // Overwrites the user step's code and message. When
                                            // this stage runs, these are the values the view
                                            // finally sees.
                                            userInfoViewBean.setResultCode(offersInfoBean.getResultCode());
                                            userInfoViewBean.setMsg(offersInfoBean.getResultMessage());

                                            // The offer list is read from the result data. A null
                                            // or empty list leaves the list attached below empty.
                                            List<OffersInfoBean.ResultDataBean.OfferOrderListBean> offersLists
                                                    = offersInfoBean.getResultData().getOfferOrderList();

                                            //offerOrderList
                                            final List<OfferOrderViewBean> offersViewBean = new ArrayList<>();
                                            if (offersLists != null && offersLists.size() > 0) {
                                                // Each offer starts its own region request, which is
                                                // subscribed at once without a scheduler. The
                                                // offer's view entry is built only when that request
                                                // emits.
                                                for(final OffersInfoBean.ResultDataBean.OfferOrderListBean offerOrderListBean : offersLists){
                                                    //获取大区
                                                    remoteRepository.getRegion(offerOrderListBean.getOfferId()).onErrorReturn(new Func1<Throwable, RegoinBean>() {
                                                       @Override
                                                       public RegoinBean call(Throwable throwable) {
                                                           // A failed region request lists the offer without its area.
                                                           return new RegoinBean();
                                                       }
                                                   }).subscribe(new Action1<RegoinBean>() {
                                                       @Override
                                                       public void call(RegoinBean regoinBean) {
                                                           // Built inside the callback. An offer shows up in
                                                           // the list only when, and in the order that, its
                                                           // region request emits.
                                                           OfferOrderViewBean offerViewBean = new OfferOrderViewBean();
                                                           offerViewBean.setOfferId(offerOrderListBean.getOfferId());
                                                           offerViewBean.setOfferName(offerOrderListBean.getOfferName());
                                                           offerViewBean.setOfferTypeName(offerOrderListBean.getOfferTypeName());
                                                           offerViewBean.setProdStatus(offerOrderListBean.getProdStatus());
                                                           offerViewBean.setProdStatusName(offerOrderListBean.getProdStatusName());

                                                           //regoinBean
                                                           if(regoinBean.getResultCode() != null && ResponseCodeUtils.isSuccessCode(regoinBean.getResultCode())){
                                                               List<RegoinBean.ResultDataBean.GroupIdListBean> areas = regoinBean.getResultData().getGroupIdList();
                                                               if (areas != null && areas.size() > 0) {
                                                                   // Only the first group's name is used as the area. A
                                                                   // null or empty group list leaves the area unset.
                                                                   RegoinBean.ResultDataBean.GroupIdListBean g = areas.get(0);
                                                                   offerViewBean.setArea(g.getGroupName());
                                                               }
                                                           }
                                                           // Adds to the list created before the loop. Whether
                                                           // an entry is there before `setOfferOrderList` below
                                                           // depends on whether `getRegion` emits
                                                           // synchronously.
                                                           offersViewBean.add(offerViewBean);
                                                       }
                                                   });
                                                }
                                            }

                                            // Attaches the list object whether or not the region
                                            // callbacks have run yet. With no offers it is an
                                            // empty, non-null list.
                                            userInfoViewBean.getBdInfoViewBean().setOfferOrderList(offersViewBean);

                                            return checkResult(userInfoViewBean);
                                        }
                                    });

                        }

                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<UserInfoViewBean>(false) {
                        @Override
                        protected void onSuccess(UserInfoViewBean userInfoViewBean) {
                            // Hides the spinner shown at the start, then hands the view the bean
                            // whichever stage it stopped at. The BD flag tells the view which bean
                            // type to read.
                            getView().hideLoading();
                            getView().showUserInfo(userInfoViewBean);
                        }
                    });
            // Stored with the presenter's other subscriptions.
            subscriptions.add(subscription);
        //其他账号
        }else{
            //用户信息--user
            Subscription subscription = remoteRepository.getCustInfo(account)
                    .flatMap(new Func1<CustInfoBean, Observable<UserInfoViewBean>>() {
                           @Override
                           public Observable<UserInfoViewBean> call(CustInfoBean custInfoBean) {
                               return mapCustInfo(custInfoBean);
                           }

                           // Mirrors the BD customer mapping but fills `InfoViewBean` and sets the
                           // BD flag to `false`. As before, only the first customer is used, and a
                           // missing one leaves the info bean null.
                           public Observable<UserInfoViewBean> mapCustInfo(CustInfoBean custInfoBean) {
                               //先填充一部分数据--传递给下层作为参数进行数据组装
                               final UserInfoViewBean userInfoViewBean = new UserInfoViewBean();
                               userInfoViewBean.setResultCode(custInfoBean.getResultCode());
                               userInfoViewBean.setMsg(custInfoBean.getResultMessage());

                               List<CustInfoBean.ResultDataBean.CustInfoListBean> custInfoList
                                       = custInfoBean.getResultData().getCustInfoList();
                               if (custInfoList != null && custInfoList.size() > 0) {
                                   CustInfoBean.ResultDataBean.CustInfoListBean cl = custInfoList.get(0);
                                   UserInfoViewBean.InfoViewBean infoViewBean = new UserInfoViewBean.InfoViewBean();
                                   // Same field mapping as the BD branch. The customer status goes
                                   // through `Integer.valueOf` before it is stored.
                                   infoViewBean.setCustStatus(Integer.valueOf(cl.getCustStatus()));
                                   infoViewBean.setCustId(cl.getCustId());
                                   infoViewBean.setCustName(cl.getCustName());
                                   infoViewBean.setCustStatusName(cl.getCustStatusName());
                                   infoViewBean.setOwnType(cl.getOwnType());
                                   infoViewBean.setOwnTypeName(cl.getOwnTypeName());
                                   infoViewBean.setOwnerGrade(cl.getOwnerGrade());
                                   infoViewBean.setOwnerGradeName(cl.getOwnerGradeName());
                                   infoViewBean.setCusPhone(cl.getCusPhone());
                                   infoViewBean.setContactPhone(cl.getContactPhone());
                                   infoViewBean.setBirthday(cl.getBirthday());
                                   infoViewBean.setContactPost(cl.getContactPost());
                                   infoViewBean.setContactAddress(cl.getContactAddress());
                                   userInfoViewBean.setInfoViewBean(infoViewBean);
                                   // Explicitly `false`. The BD branch sets `true`, and the view
                                   // can tell the two beans apart by this flag.
                                   userInfoViewBean.setBd(false);
                               }

                               // Emits synchronously, as on the BD path, so the next `flatMap`
                               // receives the bean at once.
                               return Observable.just(checkResult(userInfoViewBean));
                           }
                       }

                    ).flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                                @Override
                                public Observable<UserInfoViewBean> call(UserInfoViewBean userInfoViewBean) {
                                    // As on the BD path, no customer means no user to look up.
                                    if (userInfoViewBean.getInfoViewBean() == null) return Observable.just(userInfoViewBean);
                                    // A customer was found, so the user lookup runs and its data
                                    // is merged into the same bean.
                                    return loadUserInfo(userInfoViewBean);
                                }

                                // Sends the account alone. The `map` changes the captured bean in
                                // place and returns it after `checkResult`.
                                public Observable<UserInfoViewBean> loadUserInfo(final UserInfoViewBean userInfoViewBean) {
                                    return remoteRepository.getUserInfo(account)
                                            .map(new Func1<UserInfoBean, UserInfoViewBean>() {
                                                @Override
                                                public UserInfoViewBean call(UserInfoBean userInfoBean) {
                                                    return mapUserInfo(userInfoBean);
                                                }

                                                public UserInfoViewBean mapUserInfo(UserInfoBean userInfoBean) {
                                                    // Replaces the customer step's code and message with
                                                    // this response's values.
                                                    userInfoViewBean.setResultCode(userInfoBean.getResultCode());
                                                    userInfoViewBean.setMsg(userInfoBean.getResultMessage());

                                                    List<UserInfoBean.ReturnListBean> returnLists = userInfoBean.getReturnList();
                                                    // Only the first user entry is read. An empty list
                                                    // leaves the user fields, add-info and resources
                                                    // unset, but the offers stage still runs.
                                                    if (returnLists != null && returnLists.size() > 0) {
                                                        UserInfoBean.ReturnListBean ul = returnLists.get(0);
                                                        // This writes into the InfoViewBean made in the
                                                        // customer step, which runs this step only when it
                                                        // found a customer.
                                                        userInfoViewBean.getInfoViewBean().setIdNo(ul.getIdNo());
                                                        userInfoViewBean.getInfoViewBean().setPhoneNo(ul.getPhoneNo());
                                                        userInfoViewBean.getInfoViewBean().setTerminalNo(ul.getTerminalNo());
                                                        userInfoViewBean.getInfoViewBean().setOpenTime(ul.getOpenTime());
                                                        userInfoViewBean.getInfoViewBean().setUserStatus(ul.getUserStatus());
                                                        userInfoViewBean.getInfoViewBean().setUserStatusName(ul.getUserStatusName());
                                                        userInfoViewBean.getInfoViewBean().setRunTime(ul.getRunTime());
                                                        userInfoViewBean.getInfoViewBean().setAddrStand(ul.getAddrStand());
                                                        userInfoViewBean.getInfoViewBean().setAddress(ul.getAddress());
                                                        userInfoViewBean.getInfoViewBean().setSmCode(ul.getSmCode());
                                                        userInfoViewBean.getInfoViewBean().setSmName(ul.getSmName());

                                                        //userAddInfo
                                                        UserInfoBean.ReturnListBean.UserAddInfoBean userAddInfo = ul.getUserAddInfo();
                                                        UserAddInfoViewBean userAddInfoViewBean = new UserAddInfoViewBean();
                                                        userAddInfoViewBean.setInstallTime(userAddInfo.getInstallTime());
                                                        userAddInfoViewBean.setInstallPersonTell(userAddInfo.getInstallPersonTell());
                                                        userAddInfoViewBean.setIfOutConn(userAddInfo.getIfOutConn());
                                                        userAddInfoViewBean.setOutConnTell(userAddInfo.getOutConnTell());
                                                        userAddInfoViewBean.setCheckResultStr(userAddInfo.getCheckResultStr());
                                                        userAddInfoViewBean.setCheckAddress(userAddInfo.getCheckAddress());
                                                        userAddInfoViewBean.setCunName(userAddInfo.getCunName());
                                                        userAddInfoViewBean.setLongitude(userAddInfo.getLongitude());
                                                        userAddInfoViewBean.setLatitude(userAddInfo.getLatitude());
                                                        // Attached inside the non-empty branch only, so a
                                                        // customer without user entries has no add-info
                                                        // bean.
                                                        userInfoViewBean.getInfoViewBean().setUserAddInfo(userAddInfoViewBean);

                                                        //cardInfo and boxInfo
                                                        ResInfoListViewBean cardInfo = new ResInfoListViewBean();
                                                        ResInfoListViewBean boxInfo = new ResInfoListViewBean();
                                                        List<UserInfoBean.ReturnListBean.ResInfoListBean> infoListBeans = ul.getResInfoList();
                                                        // Each match overwrites its holder, so with two "SC"
                                                        // entries the second one's fields are kept. A class
                                                        // with no match is never attached.
                                                        for (UserInfoBean.ReturnListBean.ResInfoListBean rl : infoListBeans) {
                                                            //card
                                                            if(rl.getResClass().equals("SC")){
                                                                cardInfo.setResClass(rl.getResClass());
                                                                cardInfo.setResTypeName(rl.getResTypeName());
                                                                cardInfo.setResType(rl.getResType());
                                                                cardInfo.setResNo(rl.getResNo());
                                                                cardInfo.setResAddNo(rl.getResAddNo());
                                                                userInfoViewBean.getInfoViewBean().setCardInfo(cardInfo);
                                                                //box
                                                            }else if(rl.getResClass().equals("STB")){
                                                                boxInfo.setResClass(rl.getResClass());
                                                                boxInfo.setResTypeName(rl.getResTypeName());
                                                                boxInfo.setResType(rl.getResType());
                                                                boxInfo.setResNo(rl.getResNo());
                                                                boxInfo.setResAddNo(rl.getResAddNo());
                                                                userInfoViewBean.getInfoViewBean().setBoxInfo(boxInfo);
                                                            }
                                                        }
                                                    }
                                                    return checkResult(userInfoViewBean);
                                                }
                                            });

                                }

                            }
                    ).flatMap(new Func1<UserInfoViewBean, Observable<UserInfoViewBean>>() {
                        @Override
                        public Observable<UserInfoViewBean> call(UserInfoViewBean userInfoViewBean) {
                            // No customer means no offers request. The bean is passed through
                            // unchanged.
                            if (userInfoViewBean.getInfoViewBean() == null) return Observable.just(userInfoViewBean);
                            return loadOffers(userInfoViewBean);
                        }

                        public Observable<UserInfoViewBean> loadOffers(final UserInfoViewBean userInfoViewBean) {
                            // Keyed by the id and phone number written by the user stage. On this
                            // path no region lookup is made for the offers.
                            return remoteRepository.getOffersInfo(userInfoViewBean.getInfoViewBean().getIdNo(),userInfoViewBean.getInfoViewBean().getPhoneNo())
                                    .map(new Func1<OffersInfoBean, UserInfoViewBean>() {
                                        @Override
                                        public UserInfoViewBean call(OffersInfoBean offersInfoBean) {
                                            return mapOffers(offersInfoBean);
                                        }

                                        public UserInfoViewBean mapOffers(OffersInfoBean offersInfoBean) {
                                            // The offers response's code and message replace those
                                            // of the user step.
                                            userInfoViewBean.setResultCode(offersInfoBean.getResultCode());
                                            userInfoViewBean.setMsg(offersInfoBean.getResultMessage());

                                            List<OffersInfoBean.ResultDataBean.OfferOrderListBean> offersLists
                                                    = offersInfoBean.getResultData().getOfferOrderList();

                                            //offerOrderList
                                            List<OfferOrderViewBean> offersViewBean = new ArrayList<>();
                                            // Every offer is copied in order, one view entry each.
                                            // A null or empty list gives an empty list.
                                            if (offersLists != null && offersLists.size() > 0) {
                                                for(OffersInfoBean.ResultDataBean.OfferOrderListBean offerOrderListBean : offersLists){
                                                    OfferOrderViewBean offerViewBean = new OfferOrderViewBean();
                                                    offerViewBean.setOfferId(offerOrderListBean.getOfferId());
                                                    offerViewBean.setOfferName(offerOrderListBean.getOfferName());
                                                    offerViewBean.setOfferTypeName(offerOrderListBean.getOfferTypeName());
                                                    offerViewBean.setProdStatus(offerOrderListBean.getProdStatus());
                                                    offerViewBean.setProdStatusName(offerOrderListBean.getProdStatusName());
                                                    offersViewBean.add(offerViewBean);
                                                }
                                            }
                                            // Attached after the loop has finished. Because there
                                            // are no async lookups here, the list is complete when
                                            // the bean is emitted.
                                            userInfoViewBean.getInfoViewBean().setOfferOrderList(offersViewBean);
                                            // The last `checkResult` before the bean leaves the
                                            // chain for the view.
                                            return checkResult(userInfoViewBean);
                                        }
                                    });

                        }

                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<UserInfoViewBean>(false) {
                        @Override
                        protected void onSuccess(UserInfoViewBean userInfoViewBean) {
                            // Hides the spinner and shows the bean, whether it was filled fully or
                            // only partly.
                            getView().hideLoading();
                            getView().showUserInfo(userInfoViewBean);
                        }
                    });
            // Recorded in the same shared collection as the BD branch's subscription.
            subscriptions.add(subscription);
        }
    }

    /**
     * Fetches the notices for the session's system user and merges them into the local store. It
     * then shows whatever the store returns as visible. Because of `observeOn`, the merge runs on
     * the main thread, including its database reads and writes.
     */
    @Override
    public void refreshNotices() {
        getView().showLoading();
        // The notices requested are keyed by the system user code from the session.
        Subscription subscription = remoteRepository.getNotice(userSession.getSystemUserCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<NoticeBean>(false) {
                    @Override
                    protected void onSuccess(NoticeBean notice) {
                        // Hidden before the result code is checked, so it is hidden on any
                        // response that reaches `onSuccess`.
                        getView().hideLoading();
                        // Only the result code "200" updates the local store. Any other code skips
                        // the merge, but the stored notices are still shown below.
                        if (notice.getResultCode().equals("200")) {
                            List<NoticeBean.DataBean> dataBean = notice.getData();
                            // Collects one row per server notice so that they can be saved in a
                            // single call after the loop.
                            final List<Notice> cachebeanlist = new ArrayList<>();
                            Notice cacheBean = null;
                            Notice storedNotice = null;
                            // With an empty data list, nothing is saved and the view gets the
                            // stored notices unchanged.
                            for (NoticeBean.DataBean bean : dataBean) {
                                cacheBean = new Notice();
                                // Looks up the local row by the server's notice id to decide
                                // between keeping the local fields and rebuilding the row.
                                storedNotice = noticeDb.findByNoticeId(bean.getId());
                                if (storedNotice != null) {
                                    // The local row is matched by notice id, and `createTimeMillis` holds the
                                    // remote create time in milliseconds. When it equals the
                                    // stored milliseconds, every local field is kept, including
                                    // the read and deleted marks the user set. When it differs,
                                    // the notice is rebuilt from the server as unread and not
                                    // deleted, as if it were new.
                                    long createTimeMillis = TimeUtils.date2Millis(DateUtils.parseDateTime(bean.getCreatetime()));
                                    //更新数据库
                                    cacheBean.setId(storedNotice.getId());
                                    //创建时间未变则保留本地数据
                                    if (storedNotice.getCreateTimeMillis() == createTimeMillis) {
                                        // The create time is unchanged, so the whole stored row is
                                        // copied, including the read and deleted marks.
                                        cacheBean.setRead(storedNotice.isRead());
                                        cacheBean.setDeleted(storedNotice.isDeleted());
                                        cacheBean.setTitle(storedNotice.getTitle());
                                        cacheBean.setCreateTime(storedNotice.getCreateTime());
                                        cacheBean.setCreateTimeMillis(storedNotice.getCreateTimeMillis());
                                        cacheBean.setAuthor(storedNotice.getAuthor());
                                        cacheBean.setFlag(storedNotice.isFlag());
                                        cacheBean.setUrl(storedNotice.getUrl());
                                        cacheBean.setNoticeId(storedNotice.getNoticeId());
                                    } else {
                                        // The create time changed, so the notice counts as new
                                        // again. It becomes unread and not deleted, and every
                                        // field is taken from the server. The row still carries
                                        // the stored row's id.
                                        cacheBean.setRead(false);
                                        cacheBean.setDeleted(false);
                                        cacheBean.setTitle(bean.getTitle());
                                        cacheBean.setCreateTime(bean.getCreatetime());
                                        cacheBean.setCreateTimeMillis(TimeUtils.date2Millis(DateUtils.parseDateTime(bean.getCreatetime())));
                                        cacheBean.setAuthor(bean.getAuthor());
                                        // The flag is `true` only for the exact string "1". Any
                                        // other value, such as "0", sets it to `false`.
                                        cacheBean.setFlag(bean.getIsflag().equals("1") ? true : false);
                                        cacheBean.setUrl(bean.getUrl());
                                        cacheBean.setNoticeId(bean.getId());
                                    }
                                } else {
                                    // Not stored yet: the row is built from the server data and
                                    // marked unread and not deleted. No local id is set on it.
                                    cacheBean.setRead(false);
                                    cacheBean.setDeleted(false);
                                    cacheBean.setTitle(bean.getTitle());
                                    cacheBean.setCreateTime(bean.getCreatetime());
                                    cacheBean.setCreateTimeMillis(TimeUtils.date2Millis(DateUtils.parseDateTime(bean.getCreatetime())));
                                    cacheBean.setAuthor(bean.getAuthor());
                                    // Same flag rule as above: only "1" counts as flagged.
                                    cacheBean.setFlag(bean.getIsflag().equals("1") ? true : false);
                                    cacheBean.setUrl(bean.getUrl());
                                    cacheBean.setNoticeId(bean.getId());
                                }
                                // Added in the order of the server list. Only notices present in
                                // this response are written, so stored notices missing from the
                                // server are not visited.
                                cachebeanlist.add(cacheBean);
                            }

                            // A single batch write after the loop. How it treats rows that carry
                            // an existing id is up to `NoticeRepository`.
                            noticeDb.saveAll(cachebeanlist);
                        }
                        // Read back from the store instead of taken from the server list. The view
                        // therefore shows local marks and rows the server did not return, as
                        // filtered by `getVisibleNotices`.
                        getView().showNotices(noticeDb.getVisibleNotices());

                    }
                });

        // Kept with the other subscriptions of this presenter.
        subscriptions.add(subscription);
    }

    @Override
    public void loadNotices() {
        // Read on the io scheduler when subscribed, not on the calling thread.
        Subscription subscription = Observable.fromCallable(new Callable<List<Notice>>() {
                    @Override
                    public List<Notice> call() {
                        // This is the only work this method does: read the visible stored notices.
                        // No network request is made.
                        return noticeDb.getVisibleNotices();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Notice>>(false) {
                    @Override
                    protected void onSuccess(List<Notice> notices) {
                        // A null or empty result leaves the view as it is. It is not cleared, and
                        // `showNotices` is not called.
                        if(notices != null && notices.size()>0){
                            getView().showNotices(notices);
                        }
                    }
                });

        // Stored with the presenter's other subscriptions.
        subscriptions.add(subscription);
    }
}
