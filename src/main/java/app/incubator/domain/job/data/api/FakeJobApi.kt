/*
 * Answers JobApi calls with locally built sample data instead of network requests. Each override
 * builds a fixed or randomly assembled model and passes it to BehaviorDelegate.returningResponse.
 * It then invokes the same method on the returned proxy, which wraps the value in that method's
 * declared return type (Call or Flowable) under the delegate's simulated network behavior. The
 * companion object holds the sample pools and id counters shared by all instances. Its init blocks
 * fill the company and job pools once, and the generators draw from them. User ids, paging and
 * search arguments are forwarded to the proxy but never shape the returned data.
 */
package app.incubator.domain.job.data.api

import app.incubator.domain.job.model.AdItem
import app.incubator.domain.job.model.AppVersionInfo
import app.incubator.domain.job.model.CompanyCard
import app.incubator.domain.job.model.CompanyDetail
import app.incubator.domain.job.model.FlowMessage
import app.incubator.domain.job.model.FlowMessageItem
import app.incubator.domain.job.model.HotJobItem
import app.incubator.domain.job.model.HotMessageDetail
import app.incubator.domain.job.model.HotNewMessage
import app.incubator.domain.job.model.JobCard
import app.incubator.domain.job.model.JobCompanyInfo
import app.incubator.domain.job.model.JobDetail
import app.incubator.domain.job.model.JobItem
import app.incubator.domain.job.model.JobSearchParams
import app.incubator.domain.job.model.MerchantsSignUp
import app.incubator.domain.job.model.NewsItem
import app.incubator.domain.job.model.Range
import app.incubator.domain.user.model.HotMessageDetailsModel
import app.incubator.domain.user.model.HotMessageModel
import app.incubator.lib.common.data.api.ApiResponse
import io.reactivex.Flowable
import retrofit2.Call
import retrofit2.adapter.rxjava2.Result
import retrofit2.mock.BehaviorDelegate

/**
 * The delay and failure rate applied to each returned call come from the NetworkBehavior the
 * delegate was built with, not from this class.
 */
class FakeJobApi(val behaviorDelegate: BehaviorDelegate<JobApi>)  : JobApi{
    override fun fetchNews(): Call<ApiResponse<NewsItem>> {
        // Two news items, where only the second carries a link and the first passes null in that
        // slot.
        return behaviorDelegate.returningResponse(ApiResponse(listOf(
            NewsItem(1,"番禺绿地广场一期提前完工，200名工人提前放假回家过年", null),
            NewsItem(2,"京东在全国范围大量招普工","https://baidu.com"))))
            .fetchNews()
    }
    override fun fetchAdList(): Call<ApiResponse<AdItem>> {
        // Both ads share id 1 and differ only in image and type string, so anything keyed on id
        // sees duplicates.
        return behaviorDelegate.returningResponse(ApiResponse(listOf(
            AdItem(1, "http://www.ammsalumni.org/assets/images/B-52GamModel_375x160.jpg","job",1,"https://baidu.com"),
            AdItem(1, "http://www.forum.v10.pl/files/thumbs/t_2007_wrc_focus_action1_375x160_129.jpg","h5Link",1,"https://baidu.com"))))
            .fetchAdList()
    }

    /**
     * Returns the same two ads as fetchAdList whatever userId is given.
     */
    override fun merchantsAdList(userId: Int): Call<ApiResponse<AdItem>> {
        return behaviorDelegate.returningResponse(ApiResponse(listOf(
                AdItem(1, "http://www.ammsalumni.org/assets/images/B-52GamModel_375x160.jpg", "job", 1, "https://baidu.com"),
                AdItem(1, "http://www.forum.v10.pl/files/thumbs/t_2007_wrc_focus_action1_375x160_129.jpg", "h5Link", 1, "https://baidu.com"))))
                .merchantsAdList(userId)
    }



    override fun fetchFlowMessages(userId: Int, start: Int, count: Int): Flowable<Result<ApiResponse<FlowMessageItem>>> {
        // Ten messages per call: the first is always an enroll flow, the second always a
        // wait-entry flow, and the other eight pick at random. Because messageId is shared and
        // only grows, the first call yields ids 1–10 and the next 11–20.
        return behaviorDelegate.returningResponse(ApiResponse(listOf(
            generateMessage(generateEnrollFlow()),
            generateMessage(generateWaitEntryFlow()),
            generateMessage(),
            generateMessage(),
            generateMessage(),
            generateMessage(),
            generateMessage(),
            generateMessage(),
            generateMessage(),
            generateMessage()
        )))
            .fetchFlowMessages(userId, start, count)
    }

    override fun fetchFlowMessageDetail(userId: Int, flowMessageId: Int): Flowable<Result<ApiResponse<FlowMessage>>> {
        // Company and job are drawn independently from the pools, and the flow list always holds
        // enroll then wait-entry in that order.
        return behaviorDelegate.returningResponse(ApiResponse(FlowMessage(
            randomChoice(companies),
            randomChoice(jobs),
            listOf(generateEnrollFlow(), generateWaitEntryFlow()))))
            .fetchFlowMessageDetail(userId, flowMessageId)
    }

    override fun searchJobs(params: JobSearchParams?): Flowable<Result<ApiResponse<JobItem>>> {
        // Each of the ten pairs draws company and job independently, so the same pairing can
        // repeat; params has no effect on the result.
        return behaviorDelegate.returningResponse(ApiResponse(listOf(
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs))
        )))
            .searchJobs(params)
    }

    override fun fetchJobDetail(jobId: Int): Flowable<Result<ApiResponse<JobDetail>>> {
        // The generator calls below advance the shared job and company counters even though the
        // returned id comes from the argument. For example, the first call after init moves both
        // counters from 3 to 4 while detail.id stays jobId.
        val detail = JobDetail()
        val jobCard = generateJob()
        val companyCard = generateCompany()
        detail.id = jobId
        detail.name = jobCard.name
        // Reuses the generated company's id, name and image but fixes industry and the population
        // range of 10000 to 50000.
        detail.company = CompanyCard(companyCard.id, companyCard.name, companyCard.image, "物流", Range(10000, 50000))
        // Android asset URI, so the banner loads from the APK rather than the network.
        detail.images = listOf("file:///android_asset/img/bg_job_detail_banner.png")
        detail.jobRequirement = "录用条件：\n" +
                "1. 年龄    18-45周岁\n" +
                "2. 性别： 男女不限（男性优先）\n" +
                "3. 学历： 学历不限\n" +
                "4. 其他：  身体健康，能适应加班倒即可"
        detail.salaryContent = "福利待遇：\n" +
                "1. 工资计件制： 综合4500-5000元/月左右，\n" +
                "     月工资= 底薪2000元 + 加班费 + 夜班补贴 + 绩效 + 全勤\n" +
                "2. 每月25日为工资发放日\n" +
                "3. 伙食情况： 仓库提供免费员工餐\n" +
                "4. 住宿情况： 提供住宿，月管费150元，收电费均摊\n" +
                "5. 其他福利： 满3个月留任经费50元/月，满6个月再加50元"
        detail.jobDescription = "我的工作内容：\n" +
                "仓库分拣员，主要从事仓库货物分拣、搬运工作\n" +
                "我的工作环境： 物流园区\n" +
                "工作时间：\n" +
                "1. 两班倒，工作时间9小时\n" +
                "2. 做满6天，休息1天"
        // The same mutable JobDetail is handed to the delegate, so only the name, id and company
        // vary between calls.
        return behaviorDelegate.returningResponse(ApiResponse(detail)).fetchJobDetail(jobId)
    }

    override fun fetchCompanyDetail(companyId: Int): Flowable<Result<ApiResponse<CompanyDetail>>> {
        // Every field is fixed except id, which echoes companyId.
        val detail = CompanyDetail()
        detail.id = companyId
        detail.name = "京东"
        detail.image = "file:///android_asset/img/ic_company.png"
        detail.industry = "物流"
        detail.population = Range(10000, 50000)
        detail.officialWebSite = "https://jd.com"
        detail.introduction = "京东物流隶属于京东集团，以打造客户体验最优的物流履约平台为使命，通过开放、智能的战略举措促进消费方式转变和社会供应链效率的提升，将物流、商流、资金流和信息流有机结合，实现与客户的互信共赢。京东物流通过布局全国的自建仓配物流网络，为商家提供一体化的物流解决方案，实现库存共享及订单集成处理，可提供仓配一体、快递、冷链、大件、物流云等多种服务。\n" +
                "\n" +
                "1998年6月18日，刘强东先生在中关村创业，成立京东公司。\n" +
                "\n" +
                "2001年6月，京东成为光磁产品领域最具影响力的代理商，销售量及影响力在行业内首屈一指。\n" +
                "\n" +
                "2004年1月，京东开辟电子商务领域创业实验田，京东多媒体网正式开通，启用新域名。\n" +
                "\n" +
                "2005年11月，京东多媒体网日订单处理量稳定突破500个。\n" +
                "\n" +
                "2006年1月，京东宣布进军上海，成立上海全资子公司。\n" +
                "\n" +
                "2006年6月，京东开创业内先河，全国第一家以产品为主体对象的专业博客系统――京东产品博客系统正式开放。京东在由第三方电子支付公司网银在线与中国计算机报联合主办的“网银杯” 2006超级网商评选活动中，荣获“最受欢迎的IT产品网商”称号。"
        return behaviorDelegate.returningResponse(ApiResponse(detail)).fetchCompanyDetail(companyId)
    }

    override fun fetchHotJobs(): Call<ApiResponse<HotJobItem>> {
        // Hands over the same companion list instance on each call, so changes to it by a caller
        // would show in later responses.
        return behaviorDelegate.returningResponse(ApiResponse(hotJobs)).fetchHotJobs()
    }

    /**
     * Same random ten-item shape as searchJobs; userId, start and count only reach the proxy.
     */
    override fun fetchFavorites(userId: Int, start: Int, count: Int): Flowable<Result<ApiResponse<JobItem>>> {
        return behaviorDelegate.returningResponse(ApiResponse(listOf(
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs)),
            JobItem(randomChoice(companies), randomChoice(jobs))
        )))
            .fetchFavorites(userId, start, count)
    }

    override fun setFavorite(userId: Int, jobId: Int, enable: Boolean): Flowable<ApiResponse<Any>> {
        // Success is signalled by an ApiResponse wrapping an empty list; enable, like the ids,
        // does not affect the payload.
        return behaviorDelegate.returningResponse(ApiResponse(emptyList<Any>())).setFavorite(userId, jobId, enable)
    }

    override fun signUpJob(userId: Int, jobId: Int): Flowable<ApiResponse<Any>> {
        return behaviorDelegate.returningResponse(ApiResponse(emptyList<Any>())).signUpJob(userId, jobId)
    }

    override fun merchantsignUpJob(tenantsId: Int, params: MerchantsSignUp): Flowable<ApiResponse<Any>> {
        return behaviorDelegate.returningResponse(ApiResponse(emptyList<Any>())).merchantsignUpJob(tenantsId,params)
    }

    // Shared fake data used to build the mocked responses
    companion object {

        /**
         * Public and reassignable; whatever array is in place when a generator runs is what gets
         * sampled, and it must be non-empty for randomChoice.
         */
        var companyNames = arrayOf("京东", "天猫", "一号店", "每日优鲜")

        var companyTags = arrayOf("名企", "热招")

        /**
         * Last id handed out by generateCompany, shared by all instances and never reset.
         */
        var companyId = 0

        private val companies = arrayListOf<JobCompanyInfo>()

        /**
         * Companion initializers run in textual order, so this block must stay below companyNames,
         * companyTags and companies. Moving it above them would make generateCompany read
         * uninitialized fields.
         */
        init {
            companies.add(generateCompany())
            companies.add(generateCompany())
            companies.add(generateCompany())
        }

        fun generateCompany(): JobCompanyInfo {
            // Incremented before use, so ids start at 1 and the initial pool holds companies 1, 2
            // and 3.
            companyId++
            return JobCompanyInfo(
                id = companyId,
                name = randomChoice(companyNames),
                image = "file:///android_asset/img/ic_company.png",
                companyTags = arrayListOf(randomChoice(companyTags))
            )
        }

        var jobNames = arrayOf("仓库普工", "快递员", "叉车司机")

        var jobId = 0

        /**
         * Must be filled by the following init block before generateMessage or randomChoice(jobs)
         * runs, since an empty list makes the index math fail.
         */
        private val jobs = arrayListOf<JobCard>()

        init {
            jobs.add(generateJob())
            jobs.add(generateJob())
            jobs.add(generateJob())
        }

        fun generateJob(): JobCard {
            // Same pre-increment scheme as companyId: the initial pool gets jobs 1 to 3 and later
            // calls continue from 4.
            jobId++
            return JobCard(
                id = jobId,
                image = "file:///android_asset/img/ic_png",
                name = randomChoice(jobNames),
                region = "闵行区",
                city = "上海市",
                sex = "不限",
                age = Range(18, 40),
                salary = Range(4500, 7000),
                jobTag = listOf("包吃住")
            )
        }

        /**
         * Fixed ids 1 to 3, independent of the jobId counter.
         */
        private val hotJobs = arrayListOf<HotJobItem>()

        init {
            hotJobs.add(HotJobItem(1, "仓库普工"))
            hotJobs.add(HotJobItem(2,"快递员"))
            hotJobs.add(HotJobItem(3,"叉车司机"))
        }

        var messageId = 0

        var allFlowStatus = arrayOf(FlowMessage.FlowStatus.enroll, FlowMessage.FlowStatus.waitentry)

        /**
         * Sets only status and content; entry and contact fields are left to FlowMessage.Flow's
         * defaults.
         */
        fun generateEnrollFlow(): FlowMessage.Flow {
            return FlowMessage.Flow(
                flowStatus = FlowMessage.FlowStatus.enroll.toString(),
                flowContent = "报名成功，请耐心等待专业服务人员联系您"
            )
        }

        /**
         * Fills every entry and contact field with fixed sample values so screens showing the
         * wait-entry stage have data.
         */
        fun generateWaitEntryFlow(): FlowMessage.Flow {
            return FlowMessage.Flow(
                flowStatus = FlowMessage.FlowStatus.waitentry.toString(),
                flowContent = "已匹配成功，待入职",
                entryDate = "2017-11-11",
                entryJobPlace = "上海市昆山火车站",
                contactPerson = "张先生",
                contactMobile = "13000001111"
            )
        }

        // Without a given flow, an enroll or wait-entry flow is picked at random
        fun generateMessage(flow: FlowMessage.Flow? = null): FlowMessageItem {
            // Both draws need non-empty pools, which the companion init blocks guarantee once the
            // class is loaded.
            val company = randomChoice(companies)
            val job = randomChoice(jobs)
            // Math.random() is in [0, 1), so values above 0.5 give enroll and the rest, including
            // exactly 0.5, give wait-entry.
            val flowForMessage = flow ?: (if (Math.random() > 0.5) generateEnrollFlow() else generateWaitEntryFlow())
            // Incremented after the random picks but before building the item, so ids run 1, 2, 3
            // … across all calls.
            messageId++
            return FlowMessageItem(
                id = messageId,
                companyId = company.id,
                companyName = company.name,
                companyImage = company.image,
                jobId = job.id,
                jobName = job.name,
                flowStatus = flowForMessage.flowStatus,
                entryDate = flowForMessage.entryDate,
                entryJobPlace = flowForMessage.entryJobPlace,
                contactPerson = flowForMessage.contactPerson,
                contactMobile = flowForMessage.contactMobile,
                age = job.age,
                salary = job.salary,
                jobTag = job.jobTag,
                region = job.region,
                city = job.city
            )
        }

        fun <T> randomChoice(array: Array<T>): T {
            // Math.random() is below 1, so the index stays in 0 to size−1. For example, size 4
            // with 0.8 gives 3.2, which truncates to 3. An empty array makes the index 0 and
            // throws.
            return array[(Math.random() * array.size).toInt()]
        }

        fun <T> randomChoice(array: List<T>): T {
            // List overload with identical index math, used for the companies and jobs pools.
            return array[(Math.random() * array.size).toInt()]
        }

    }

    override fun getVersionInfo(): Call<ApiResponse<AppVersionInfo>> {
        // Returns a list holding one default-constructed AppVersionInfo.
        return behaviorDelegate.returningResponse(ApiResponse(listOf(AppVersionInfo()))).getVersionInfo()
    }

    override fun getHotMessageList(userId: Int, start: Int, count: Int) :Call<ApiResponse<HotMessageModel>>{
        // One placeholder item whatever userId, start and count are.
        return behaviorDelegate.returningResponse(ApiResponse(listOf(HotMessageModel("www",0,"","","",0 , 0)))).getHotMessageList(userId, start, count)
    }
    override fun getHotMessageDetails(userId: Int ,messageId: Int,messageId2: Int) :Call<ApiResponse<HotMessageDetailsModel>>{
        // One placeholder detail regardless of the three ids passed in.
        return behaviorDelegate.returningResponse(ApiResponse(listOf(HotMessageDetailsModel("","","",0,0,0)))).getHotMessageDetails(userId,messageId,messageId2)
    }
    override fun getnewHotMessageList(userId: Int) :Call<ApiResponse<HotNewMessage>>{
        // A single entry wrapping a placeholder detail with the flag set to true; userId is only
        // forwarded.
        return behaviorDelegate.returningResponse(ApiResponse(listOf(HotNewMessage(HotMessageDetail("","",0,0,0,""),true)))).getnewHotMessageList(userId)
    }

}
