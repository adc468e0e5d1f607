/*
 * Declares the operations callers run against the hospital service, each taking plain strings,
 * numbers or entity objects and returning an entity, a list or page wrapper, a primitive, or
 * nothing. Four members (isLoggedIn, logEvent, currentUser, clearLocalCache) declare no checked
 * exception, and checkVersion declares only JSONException. Every other method declares
 * OperationFailedException and JSONException, and listShiftTables and loadAppointmentOrder also
 * add java.text.ParseException. Many return types also appear as return types of
 * HospitalJsonParser methods in the same package, but nothing in this interface ties the two
 * together.
 */
package com.talvetor.server.api;

import com.talvetor.palmHospital.me.report.MyReportDetailEntity;
import com.talvetor.palmHospital.me.report.MyReportEntity;
import com.talvetor.palmHospital.me.report.MyReportListEntity;
import com.talvetor.server.entity.AdviceEntity;
import com.talvetor.server.entity.AppointmentEntity;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.DoctorEntity;
import com.talvetor.server.entity.DoctorSearchParamEntity;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.HospitalEntity;
import com.talvetor.server.entity.JiuZhenKaEntity;
import com.talvetor.server.entity.ListResult;
import com.talvetor.server.entity.NameValues;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.PageResult;
import com.talvetor.server.entity.PaymentStatusEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.entity.RegistrationFeeEntity;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ReportEntity;
import com.talvetor.server.entity.ReportInfoEntity;
import com.talvetor.server.entity.SessionEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.entity.SurveyEntity;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.io.File;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

public interface HospitalApi {
    /**
     * Takes no arguments and declares JSONException alone, so callers need not catch
     * OperationFailedException here, unlike almost every other member.
     */
    VersionInfo checkVersion() throws JSONException;

    /**
     * Declares no checked exception, so it can be called without a try block.
     */
    boolean isLoggedIn();

    /**
     * Returns nothing and declares no checked exception, so the caller gets no result back telling
     * whether the event was recorded.
     */
    void logEvent(String event);

    /**
     * Takes a SessionEntity and returns a SessionEntity, so the result need not be the same object
     * as the argument; the signature does not say whether the argument is changed.
     */
    SessionEntity fetchUserToken(SessionEntity sessionEntity)
            throws OperationFailedException, JSONException;

    /**
     * Declares no checked exception; the signature does not say what is returned when isLoggedIn
     * is false.
     */
    UserData currentUser();

    void clearLocalCache();

    /**
     * Takes an int whose meaning the signature leaves unnamed, plus an orgId string;
     * getDictionaryValue below takes the int alone.
     */
    String lookupDictionaryText(String orgId, int i)
            throws OperationFailedException, JSONException;

    String getDictionaryValue(int i)
            throws OperationFailedException, JSONException;

    /**
     * The first three arguments are all Strings, so passing hospitalNo, department and paymentType
     * in the wrong order still compiles; type is the only int.
     */
    OrderInfo createOrder(String hospitalNo, String department, String paymentType, int type)
            throws OperationFailedException, JSONException;

    HospitalDetailEntity loadHospitalDetail()
            throws OperationFailedException, JSONException;

    /**
     * patienttype is an int code and curr a boolean flag; their allowed values are not defined by
     * this signature.
     */
    RegistrationFeeEntity queryRegistrationFee(String organId, int patienttype, boolean curr)
            throws OperationFailedException, JSONException;

    /**
     * Four Strings in the order nation, province, city, district; since they share one type, the
     * compiler cannot catch a swap.
     */
    ListResult<HospitalEntity> searchHospitals(String nation, String province, String city, String district)
            throws OperationFailedException, JSONException;

    /**
     * All doctor search criteria travel in one DoctorSearchParamEntity, unlike searchHospitals,
     * which takes its criteria as separate strings.
     */
    ListResult<DoctorBriefEntity> searchDoctors(DoctorSearchParamEntity paramEntity)
            throws OperationFailedException, JSONException;

    DoctorDetailEntity loadDoctorDetail(String drId)
            throws OperationFailedException, JSONException;

    /**
     * One of the two methods here that also declare java.text.ParseException, so callers must
     * handle a text-parsing failure besides JSON and operation failures.
     */
    List<ShiftTable> listShiftTables(String organId, String hospitalId, int what)
            throws OperationFailedException, ParseException, JSONException;

    /**
     * submitOrder and resubmitOrder share the entity and result types; only the second String
     * differs, paymentType here and enterpriseId there.
     */
    SubmitOrderResult submitOrder(OrderSubmitEntity entity, String paymentType)
            throws OperationFailedException, JSONException;

    SubmitOrderResult resubmitOrder(OrderSubmitEntity entity, String enterpriseId)
            throws OperationFailedException, JSONException;

    /**
     * amount is an int, so fractional values cannot be passed directly; its unit is not stated in
     * the signature.
     */
    WeixinPayParamEntity requestWeixinPayParam(String orderId, int amount, int version)
            throws OperationFailedException, JSONException;

    /**
     * Returns a PageResult rather than a List, so results arrive wrapped in that type's paging
     * structure.
     */
    PageResult<AppointmentEntity> listAppointments(String userId, int amount, int version)
            throws OperationFailedException, JSONException;

    /**
     * The other method that declares ParseException besides listShiftTables.
     */
    AppointmentOrder loadAppointmentOrder(String orderId)
            throws OperationFailedException, ParseException, JSONException;

    /**
     * Returns nothing, so success shows only as a normal return; failure shows as one of the
     * declared exceptions.
     */
    void confirmPayment(String orderId, String paymentNo)
            throws OperationFailedException, JSONException;

    void cancelAppointment(String appointmentId)
            throws OperationFailedException, JSONException;

    /**
     * score is passed as a String, so no numeric range is enforced by the type; doctorId and drId
     * are both Strings and can be swapped without a compile error.
     */
    void rateDoctor(String doctorId, String drId, String score)
            throws OperationFailedException, JSONException;

    ReportInfoEntity queryReportInfo(String userId, String idCard, String reportNo, String hospitalType)
            throws OperationFailedException, JSONException;

    /**
     * This and loadMyReportDetail return the same ReportDetailInfoEntity from different input
     * types, ReportEntity here and MyReportEntity there.
     */
    ReportDetailInfoEntity loadReportDetail(ReportEntity reportEntity)
            throws OperationFailedException, JSONException;

    ReportDetailInfoEntity loadMyReportDetail(MyReportEntity reportEntity)
            throws OperationFailedException, JSONException;

    /**
     * startDate and endDate are plain Strings, so their format is not checked at compile time; the
     * result type is the same as listMyReports.
     */
    MyReportListEntity searchMyReports(String key, String type, String startDate, String endDate)
            throws OperationFailedException, JSONException;

    /**
     * accountId is an int here and in loadPersonalInfo and listDoctorsPage, but a String in
     * loadReportDetailByCode and modifyContact.
     */
    MyReportListEntity listMyReports(int accountId, int amount)
            throws OperationFailedException, JSONException;

    void deleteReport(String reportType)
            throws OperationFailedException, JSONException;

    /**
     * Loads a MyReportDetailEntity by reportId and accountId; loadReportDetailByDate loads the
     * same type by reportType and day instead.
     */
    MyReportDetailEntity loadReportDetailByCode(String reportId, String accountId)
            throws OperationFailedException, JSONException;

    MyReportDetailEntity loadReportDetailByDate(String reportType, String day)
            throws OperationFailedException, JSONException;

    PersonalInfo loadPersonalInfo(int accountId, int accountType)
            throws OperationFailedException, JSONException;

    void updatePersonalInfo(PersonalInfo userInfo, String callback)
            throws OperationFailedException, JSONException;

    List<ContactEntity> listContacts()
            throws OperationFailedException, JSONException;

    ContactEntity loadContact(String userId)
            throws OperationFailedException, JSONException;

    /**
     * addContact, updateContact and deleteContact each take a whole ContactEntity, whereas
     * modifyContact takes three Strings.
     */
    void addContact(ContactEntity contactEntity)
            throws OperationFailedException, JSONException;

    void updateContact(ContactEntity contactEntity)
            throws OperationFailedException, JSONException;

    void modifyContact(String accountId, String callback, String receipt)
            throws OperationFailedException, JSONException;

    void deleteContact(ContactEntity contactEntity)
            throws OperationFailedException, JSONException;

    /**
     * Returns a primitive int, so the result cannot be null.
     */
    int countUnpaid(String userId, String sn)
            throws OperationFailedException, JSONException;

    /**
     * tp is an int whose allowed values the signature does not define.
     */
    void sendVerifyCode(String phone, int tp, String password)
            throws OperationFailedException, JSONException;

    void bindAccount(String idCard, String userName)
            throws OperationFailedException, JSONException;

    void changePassword(String oldPassword, String newPassword, String appid)
            throws OperationFailedException, JSONException;

    /**
     * Narrows by an int doctorId and a day String; listTimeSlots below returns the same
     * List<String> type from a hospitalId and an int days.
     */
    List<String> listSlotsForDate(String hospitalId, int doctorId, String day)
            throws OperationFailedException, JSONException;

    /**
     * paType is a long here and in listJiuZhenCardsByUser; this variant is keyed by hospitalId,
     * that one by userId.
     */
    List<JiuZhenKaEntity> listJiuZhenCards(String hospitalId, long paType)
            throws OperationFailedException, JSONException;

    void saveDraft(String orgId, String body, String date)
            throws OperationFailedException, JSONException;

    /**
     * Returns a boolean and also declares exceptions, so callers must check both the result and
     * the thrown cases.
     */
    boolean uploadFile(File file)
            throws OperationFailedException, JSONException;

    List<SubHospitalEntity> listSubHospitals()
            throws OperationFailedException, JSONException;

    List<GeneralDepartment> listDepartments(String hospitalId)
            throws OperationFailedException, JSONException;

    List<JiuZhenKaEntity> listJiuZhenCardsByUser(String userId, long paType)
            throws OperationFailedException, JSONException;

    /**
     * Both diagnose methods return a DiagnoseEntity; submitDiagnose takes a DiagnoseEntity and a
     * patientSn as input.
     */
    DiagnoseEntity matchDiagnoseBySymptom(SymptomEntity symptomEntity, String deptCode)
            throws OperationFailedException, JSONException;

    DiagnoseEntity submitDiagnose(DiagnoseEntity diagnoseEntity, String patientSn)
            throws OperationFailedException, JSONException;

    void resetPassword(String userId, String oldPassword)
            throws OperationFailedException, JSONException;

    /**
     * orderType is an int, while orderId and enterpriseId are Strings that can be swapped without
     * a compile error.
     */
    void cancelOrder(String orderId, String enterpriseId, int orderType)
            throws OperationFailedException, JSONException;

    SurveyEntity loadSurvey(String surveyId, int userId)
            throws OperationFailedException, JSONException;

    void submitSurvey(String userId, String answers)
            throws OperationFailedException, JSONException;

    List<String> listTimeSlots(String hospitalId, int days)
            throws OperationFailedException, JSONException;

    List<SymptomEntity> listSymptomsByOrgan(OrganEntity organEntity)
            throws OperationFailedException, JSONException;

    List<OrganEntity> listOrgans()
            throws OperationFailedException, JSONException;

    ReportInfoEntity loadReportInfo(String userId)
            throws OperationFailedException, JSONException;

    /**
     * pageNo selects the page; the result is a PageResult like listAppointments.
     */
    PageResult<DoctorEntity> listDoctorsPage(int accountId, int accountType, int pageNo)
            throws OperationFailedException, JSONException;

    void uploadDevice(String deviceId, String type)
            throws OperationFailedException, JSONException;

    PaymentStatusEntity loadPaymentStatus(String outTradeNo)
            throws OperationFailedException, JSONException;

    PrescriptionInfoEntity loadPrescription(String prescriptionId)
            throws OperationFailedException, JSONException;

    List<PrescriptionRecordEntity> listPrescriptions(String hospitalId)
            throws OperationFailedException, JSONException;

    AdviceEntity fetchAdvice(AdviceEntity adviceEntity, int page, int size)
            throws OperationFailedException, JSONException;

    /**
     * rowsAffected is passed in as an argument, not returned; the method's own int result is
     * separate.
     */
    int uploadNameValues(String key, int rowsAffected, List<NameValues> list)
            throws OperationFailedException, JSONException;

    /**
     * hospitalId is a long here but a String in every other method that takes one.
     */
    int saveRecordField(String name, long hospitalId, String s)
            throws OperationFailedException, JSONException;
}
