/*
 * Sends a service evaluation to the server. The id, star rating, comment, tags and three nps
 * values given to the constructor are added as request parameters on top of whatever the base
 * class supplies.
 */
package com.fenrivo.zalnevo.nps;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;
import com.kymjs.rxvolley.client.HttpParams;

public class InfoApiPublishEval extends ZalneVoServerByVoApi
{
    private static final String RELATIVE_URL = "/serviceEvaluation/comment";

    private int id;
    private int star;
    private String comment;
    private String tags;
    private String npsStar, npsSubject, npsRemark;

    public InfoApiPublishEval(int id, int star, String comment, String tags, String npsStar,
                              String npsSubject, String npsRemark)
    {
        super(RELATIVE_URL);
        this.id = id;
        this.star = star;
        this.comment = comment;
        this.tags = tags;
        this.npsStar = npsStar;
        this.npsSubject = npsSubject;
        this.npsRemark = npsRemark;
    }

    @Override
    protected int getHttpRequestType()
    {
        // Replaces the base class's request type with the value 2.
        return 2;
    }

    @Override
    protected HttpParams getRequestParams()
    {
        HttpParams httpParams = super.getRequestParams();
        // These names are the parameter keys in the request. Each value goes in as given,
        // including nulls.
        httpParams.put("id", id);
        httpParams.put("star", star);
        httpParams.put("comment", comment);
        httpParams.put("tags", tags);
        httpParams.put("npsStar", npsStar);
        httpParams.put("npsSubject", npsSubject);
        httpParams.put("npsRemark", npsRemark);
        return httpParams;
    }
}
