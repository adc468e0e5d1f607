/*
 * Declares conversions from a single JSONObject to the entities, lists, primitives or void
 * acknowledgements that HospitalApi methods return. Every method takes exactly one JSONObject.
 * parseVersionInfo declares only JSONException, while every other method also declares
 * OperationFailedException, so each parse can fail either on malformed JSON or through that
 * exception. The handle methods return void, so a normal return is their only success signal.
 * parseShiftTables and parseAppointmentOrder alone add ParseException, the same two result types
 * whose HospitalApi methods also declare it.
 */
package com.talvetor.server.api;

import com.talvetor.palmHospital.me.report.MyReportDetailEntity;
import com.talvetor.palmHospital.me.report.MyReportListEntity;
import com.talvetor.server.entity.AdviceEntity;
import com.talvetor.server.entity.AppointmentEntity;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.DoctorEntity;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.HospitalEntity;
import com.talvetor.server.entity.JiuZhenKaEntity;
import com.talvetor.server.entity.ListResult;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.PageResult;
import com.talvetor.server.entity.PaymentStatusEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.entity.RegistrationFeeEntity;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ReportInfoEntity;
import com.talvetor.server.entity.SessionEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.entity.SurveyEntity;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface HospitalJsonParser {
    /**
     * The only member that declares JSONException without OperationFailedException.
     */
    VersionInfo parseVersionInfo(JSONObject json) throws JSONException;
    /**
     * This and the handle methods up to handleBindResponse return void, so the declared exceptions
     * are their only checked way to report a failed response.
     */
    void handleUpdateResponse(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    void handleModifyResponse(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    void handleDeleteResponse(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    void handleSaveResponse(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    void handleSendCodeResponse(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    void handleChangeResponse(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    void handleBindResponse(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    /**
     * Returns the RegistrationFeeEntity type that HospitalApi.queryRegistrationFee declares.
     */
    RegistrationFeeEntity parseRegistrationFee(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    void handleCancelResponse(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    HospitalDetailEntity parseHospitalDetail(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    /**
     * This and parseDoctorListResult both return ListResult<DoctorBriefEntity>, the type
     * HospitalApi.searchDoctors returns.
     */
    ListResult<DoctorBriefEntity> parseDoctorSearch(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    ListResult<HospitalEntity> parseHospitalSearch(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    DoctorDetailEntity parseDoctorDetail(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    /**
     * Declares ParseException as HospitalApi.listShiftTables does, so a text-parsing failure can
     * come out of this parse.
     */
    List<ShiftTable> parseShiftTables(JSONObject jsonObject)
            throws OperationFailedException, ParseException, JSONException;

    OrderInfo parseOrderInfo(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    /**
     * Produces a SubmitOrderResult, while handleSubmitResponse below produces nothing, so only
     * this one can supply what submitOrder and resubmitOrder return.
     */
    SubmitOrderResult parseSubmitResult(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    void handleSubmitResponse(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    void handleConfirmResponse(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    void handleRateResponse(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    WeixinPayParamEntity parseWeixinPayParam(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    PageResult<AppointmentEntity> parseAppointmentPage(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    /**
     * The second parse declaring ParseException, matching HospitalApi.loadAppointmentOrder.
     */
    AppointmentOrder parseAppointmentOrder(JSONObject jsonObject)
            throws OperationFailedException, ParseException, JSONException;

    ReportInfoEntity parseReportInfo(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    /**
     * Returns ReportDetailInfoEntity, the result of both loadReportDetail and loadMyReportDetail
     * in HospitalApi.
     */
    ReportDetailInfoEntity parseReportDetail(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    MyReportListEntity parseMyReports(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    /**
     * Returns MyReportDetailEntity, the type of both loadReportDetailByCode and
     * loadReportDetailByDate.
     */
    MyReportDetailEntity parseMyReportDetail(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    PersonalInfo parsePersonalInfo(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    List<ContactEntity> parseContacts(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    ContactEntity parseContact(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    /**
     * Returns a primitive int, so it cannot signal an absent count with null; compare
     * parseNullableCount.
     */
    int parseCountResult(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    /**
     * Returns a concrete ArrayList, whereas parseStringItems returns List; either satisfies the
     * List<String> that listSlotsForDate and listTimeSlots return.
     */
    ArrayList<String> parseStringList(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    /**
     * Returns the List<JiuZhenKaEntity> type used by both listJiuZhenCards and
     * listJiuZhenCardsByUser in HospitalApi.
     */
    List<JiuZhenKaEntity> parseJiuZhenCardsByUser(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    List<SymptomEntity> parseSymptoms(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    DiagnoseEntity parseDiagnose(JSONObject jsonObject)
            throws OperationFailedException, JSONException;

    void handleCancelOrderResponse(JSONObject jsonObject) throws OperationFailedException, JSONException;

    SurveyEntity parseSurvey(JSONObject jsonObject) throws OperationFailedException, JSONException;

    void handleSurveyResponse(JSONObject jsonObject) throws OperationFailedException, JSONException;

    List<String> parseStringItems(JSONObject jsonObject) throws OperationFailedException, JSONException;

    List<OrganEntity> parseOrgans(JSONObject jsonObject) throws OperationFailedException, JSONException;

    ListResult<DoctorBriefEntity> parseDoctorListResult(JSONObject jsonObject) throws OperationFailedException, JSONException;

    /**
     * Returns PageResult<DoctorEntity>, the type HospitalApi.listDoctorsPage returns.
     */
    PageResult<DoctorEntity> parseDoctorPage(JSONObject jsonObject) throws OperationFailedException, JSONException;

    void handleDeviceInfoResponse(JSONObject jsonObject) throws OperationFailedException, JSONException;

    PaymentStatusEntity parsePaymentStatus(JSONObject jsonObject) throws OperationFailedException, JSONException;

    PrescriptionInfoEntity parsePrescription(JSONObject jsonObject) throws OperationFailedException, JSONException;

    List<PrescriptionRecordEntity> parsePrescriptions(JSONObject jsonObject) throws OperationFailedException, JSONException;

    /**
     * This and parseText both return a String from the response.
     */
    String parseDictionaryValue(JSONObject jsonObject) throws OperationFailedException, JSONException;

    /**
     * Returns the SessionEntity type that HospitalApi.fetchUserToken returns.
     */
    SessionEntity parseUserToken(JSONObject jsonObject) throws OperationFailedException, JSONException;

    AdviceEntity parseAdvice(JSONObject jsonObject) throws OperationFailedException, JSONException;

    String parseText(JSONObject jsonObject) throws OperationFailedException, JSONException;

    /**
     * Returns a primitive boolean, the same type HospitalApi.uploadFile returns.
     */
    boolean parseSuccessFlag(JSONObject jsonObject) throws OperationFailedException, JSONException;

    int parseIntResult(JSONObject jsonObject) throws OperationFailedException, JSONException;

    /**
     * Returns a boxed Integer, whose type admits null, unlike the primitive int of
     * parseCountResult and parseIntResult.
     */
    Integer parseNullableCount(JSONObject jsonObject) throws OperationFailedException, JSONException;

    /**
     * Returns the List<SubHospitalEntity> type of HospitalApi.listSubHospitals.
     */
    List<SubHospitalEntity> parseSubHospitals(JSONObject jsonObject) throws OperationFailedException, JSONException;

    /**
     * Returns the List<GeneralDepartment> type of HospitalApi.listDepartments.
     */
    List<GeneralDepartment> parseDepartments(JSONObject jsonObject) throws OperationFailedException, JSONException;
}
