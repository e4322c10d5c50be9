/*
 * Holds the three names a user needs to listen for messages, all under result. These are the queue
 * to read, the topic exchange, and the routing key that joins them. Each is a plain string, null
 * until set and never checked here, so a caller needs all three filled before it listens.
 */
package com.welnoren.wawaji.respone;

/**
 * The queue a user is to listen on: {resultCode, result: {queueName, routingKey, topicExchangeName}}.
 */
public class mqQueueRsp extends BaseResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String queueName;
        /**
         * Null until set; without it the queue name alone does not say which messages of the
         * exchange reach the queue.
         */
        private String routingKey;
        private String topicExchangeName;

        public String getQueueName() {
            return queueName;
        }

        public void setQueueName(String queueName) {
            this.queueName = queueName;
        }

        public String getRoutingKey() {
            return routingKey;
        }

        public void setRoutingKey(String routingKey) {
            this.routingKey = routingKey;
        }

        public String getTopicExchangeName() {
            return topicExchangeName;
        }

        public void setTopicExchangeName(String topicExchangeName) {
            this.topicExchangeName = topicExchangeName;
        }
    }
}
